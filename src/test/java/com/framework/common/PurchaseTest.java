/*
 * Robolectric tests of Purchase.makePayment. Each payment's result reaches the game both as a log
 * line under tag MyGame and as a toast. A paid item is consumed after purchase, and an item that
 * is already owned is consumed without a new purchase flow.
 */
package com.framework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.android.trivialdrivesample.util.Store;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the MyGame log, so each assertion sees only the calls made since the last drain.
     */
    private static List<String> nativeCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyGame")) calls.add(item.msg);
        ShadowLog.clear();
        return calls;
    }

    private static boolean owns(String sku) {
        return Store.owned.stream().anyMatch(purchase -> purchase.getSku().equals(sku));
    }

    @Test
    public void unpaidPurchaseFailsAndPaidOneIsConsumed() {
        // Nothing has been paid in Store yet, so the flow ends as a user cancel with response
        // -1005.
        Purchase.makePayment("coins_100");
        idle();
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("nativePurchaseCallback(false, Error purchasing: IabResult: User canceled. (response: -1005))"), nativeCalls());

        // Store.pay lets the next flow for this SKU succeed.
        Store.pay("coins_100");
        Purchase.makePayment("coins_100");
        idle();
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("nativePurchaseCallback(true, Purchase successful)"), nativeCalls());
        assertFalse(owns("coins_100"));
    }

    @Test
    public void ownedItemIsConsumedWithoutAPurchaseFlow() {
        Store.own("coins_500", "inapp", activity.getPackageName());

        Purchase.makePayment("coins_500");
        idle();

        assertEquals(List.of("nativePurchaseCallback(true, Purchase successful)"), nativeCalls());
        assertFalse(owns("coins_500"));
    }

    @Test
    public void paymentFailsWhileAnotherIsInProgressOrBeforeSetup() {
        Purchase.makePayment("coins_100");
        // The first payment has not finished, so this one fails at once, before any idle.
        Purchase.makePayment("coins_200");
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("nativePurchaseCallback(false, Setup is not correct)"), nativeCalls());
        // Runs the first payment to its end and discards its log lines.
        idle();
        nativeCalls();

        Purchase.init(activity);
        // The setup started by init has not run on the looper yet, so this payment fails again.
        Purchase.makePayment("coins_100");
        assertEquals(List.of("nativePurchaseCallback(false, Setup is not correct)"), nativeCalls());
    }
}
