/*
 * Robolectric tests of GPay, the Play Billing wrapper, working against Store. Every GPay callback
 * is recorded in calls in the order it arrives. Billing setup finishes on the main looper, which
 * is why each test idles before paying or querying.
 */
package com.pridelio.libgooglepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.android.trivialdrivesample.util.Purchase;
import com.example.android.trivialdrivesample.util.Store;
import com.framework.common.GlobalDefine;
import com.pridelio.rinzzgplib.PridelioGoogleSignIn;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GPayTest {

    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    /**
     * Records each callback as a line of text, so one assertion checks both content and order.
     */
    private final GPay gpay = new GPay(activity, GlobalDefine.GOOGLE_PUBLIC_KEY, new GPay.PurchaseCallBack() {
        public void onPurchaseFailed(String content) { calls.add("failed " + content); }
        public void onPurchaseSuccess(String originalJson, String sign) { calls.add("success " + originalJson + " " + sign); }
        public void onBillingSetupFinished() { calls.add("setup"); }
        public void onPurchasesResult(String productID, String packageName, String purchaseToken) {
            calls.add("purchases " + productID + " " + packageName + " " + purchaseToken);
        }
        public void onExpiryTimeMillis(long expiryTimeMillis) { calls.add("expiry " + expiryTimeMillis); }
        public void onRestore() { calls.add("restore"); }
    });

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subscriptionIsBoughtThenRestored() {
        // Lets billing setup finish, so "setup" is the first entry.
        idle();
        Store.pay("iap_subscribe_supervip");
        // Store was paid above, so this payment succeeds.
        gpay.makePayment("iap_subscribe_supervip", false);
        idle();

        Purchase bought = Store.owned.get(Store.owned.size() - 1);
        // The success callback carries the purchase's JSON and signature. The purchase is then
        // reported with its product, package name and token.
        assertEquals(List.of("setup", "success " + bought.getOriginalJson() + " " + bought.getSignature(),
                "purchases iap_subscribe_supervip " + activity.getPackageName() + " " + bought.getToken()), calls);
        assertTrue(bought.getOriginalJson().contains("\"productId\":\"iap_subscribe_supervip\""));
        assertTrue(bought.acknowledged);

        calls.clear();
        // The subscription is now owned, so only onRestore fires.
        gpay.makePayment("iap_subscribe_supervip", false);
        idle();
        assertEquals(List.of("restore"), calls);
    }

    @Test
    public void queryPurchasesAcknowledgesAndReports() {
        idle();
        Purchase owned = Store.own("vip_month", "subs", activity.getPackageName());

        // With true, the owned subscription is reported and acknowledged.
        gpay.queryPurchases("vip_month", true);
        idle();

        assertEquals(List.of("setup", "purchases vip_month " + activity.getPackageName() + " " + owned.getToken()), calls);
        assertTrue(owned.acknowledged);

        calls.clear();
        // With false, nothing is reported; this is checked without idling.
        gpay.queryPurchases("vip_month", false);
        assertEquals(List.of(), calls);

        gpay.querySkuDetailsAsync("vip_month", false);
        idle();
        // GPay logs the details list under tag GoogleBilling, and the last entry is checked.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleBilling");
        assertEquals("skuDetailsList:[SkuDetails: {\"productId\":\"vip_month\",\"type\":\"subs\"}]", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void expiryIsNotReportedWithoutServiceAccount() {
        PridelioGoogleSignIn.signIn(activity, "audience", () -> { });

        // Without a service account, the expiry lookup reports nothing through the callback.
        gpay.getSubsExpiryTimeMillis("vip_month", activity.getPackageName(), "token");

        assertEquals(List.of(), calls);
    }
}
