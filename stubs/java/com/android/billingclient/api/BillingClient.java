/* Stand-in for Google Play Billing, which can't be had here. It answers from the one stand-in store (com.example.android.trivialdrivesample.util.Store), posting each answer to the main thread. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.android.trivialdrivesample.util.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Always reports setup as OK and ties the listener to Store purchases, whereas Play Billing
     * binds to the Play Store service and can fail.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        Store.purchaseListeners.add(owned -> MAIN.post(() -> listener.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(owned)))));
        MAIN.post(() -> stateListener.onBillingSetupFinished(OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (com.example.android.trivialdrivesample.util.Purchase owned : Store.owned) {
            if (owned.getItemType().equals(skuType)) list.add(new Purchase(owned));
        }
        return new Purchase.PurchasesResult(list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        MAIN.post(() -> {
            for (com.example.android.trivialdrivesample.util.Purchase owned : Store.owned) {
                if (owned.getToken().equals(params.purchaseToken)) owned.acknowledged = true;
            }
            responseListener.onAcknowledgePurchaseResponse(OK);
        });
    }

    /**
     * Returns details for every SKU asked for, whereas Play Billing omits unknown products.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) details.add(new SkuDetails(sku, params.skuType));
        MAIN.post(() -> responseListener.onSkuDetailsResponse(OK, details));
    }
}
