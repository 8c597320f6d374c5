/* Stand-in for the in-app billing helper, whose Google Play billing service can't be had here. It answers from the one stand-in store (Store), posting each answer to the main thread; a purchase flow succeeds only when a test has said the player pays. */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
    public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
    public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
    public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private boolean mDisposed;

    /**
     * The key is ignored, so purchases are never signature-checked, unlike the real helper, which
     * verifies each one with it.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
    }

    /**
     * Always succeeds without binding any billing service, where the real helper can report
     * billing as unavailable.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        answer(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        answer(() -> listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory(Store.owned)));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launch(sku, "inapp", listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launch(sku, "subs", listener, extraData);
    }

    private void launch(String sku, String itemType, OnIabPurchaseFinishedListener listener, String extraData) {
        answer(() -> {
            Purchase purchase = Store.buy(sku, itemType, extraData, mContext.getPackageName());
            if (purchase == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            } else {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            }
        });
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        answer(() -> {
            Store.owned.remove(purchase);
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        });
    }

    /** No purchase screen is ever pending here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Later calls still run but their answers are dropped; the real helper throws
     * IllegalStateException when used after dispose.
     */
    public void dispose() {
        mDisposed = true;
    }

    private void answer(Runnable answer) {
        mMain.post(() -> {
            if (!mDisposed) answer.run();
        });
    }
}
