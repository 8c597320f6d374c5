/* Stand-in for Google Play Billing, which can't be had here. It answers from the one stand-in store (com.example.android.trivialdrivesample.util.Store), posting each answer to the main thread. */
package com.android.billingclient.api;

import java.util.List;

/** A purchase that the store holds. */
public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }

        @Override
        public String toString() {
            return "PurchasesResult" + purchasesList;
        }
    }

    private final com.example.android.trivialdrivesample.util.Purchase owned;

    Purchase(com.example.android.trivialdrivesample.util.Purchase owned) {
        this.owned = owned;
    }

    /**
     * Always PURCHASED in this stub; the real library can also report a purchase as pending.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return owned.acknowledged;
    }

    public String getPurchaseToken() {
        return owned.getToken();
    }

    public String getSku() {
        return owned.getSku();
    }

    public String getPackageName() {
        return owned.getPackageName();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + owned.getOriginalJson();
    }
}
