/*
 * Robolectric checks that AppActivity's lifecycle reaches the helpers it wires up. Creation sets
 * ref(), the banner layout, billing and the Play Games client, and destruction disposes billing.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.framework.common.Purchase;
import com.google.android.gms.ads.AdView;
import com.pridelio.rinzzgplib.PridelioGPlaySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** The start: every part is set going from AppActivity.onCreate. */
    @Test
    public void startSetsEveryPartGoing() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity.ref());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // AppActivity's ads layout is the content view's last child, and AdsMgr.init put the
        // AdView first in it.
        RelativeLayout adsLayout = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        assertTrue(adsLayout.getChildAt(0) instanceof AdView);
        assertNotNull(Purchase._gpay);
        assertNotNull(PridelioGPlaySDK.getmGoogleApiClient());
    }

    /** onDestroy disposes the billing helper: a later activity result fails the payment. */
    @Test
    public void destroyDisposesBilling() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().destroy().get();
        // Clears the logs from setup, so the first MyGame entry belongs to this result.
        ShadowLog.clear();

        // Delivers request code 10001 with result 0 and no data, after the activity is destroyed.
        Purchase.onActivityResult(10001, 0, null);

        assertEquals("nativePurchaseCallback(false, unkonw)", ShadowLog.getLogsForTag("MyGame").get(0).msg);
    }
}
