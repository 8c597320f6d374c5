/* Stand-in for the in-app billing helper, whose Google Play billing service can't be had here. It answers from the one stand-in store (Store), posting each answer to the main thread; a purchase flow succeeds only when a test has said the player pays. */
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The purchases owned when the query was answered. */
public class Inventory {

    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    Inventory(List<Purchase> owned) {
        for (Purchase purchase : owned) {
            mPurchaseMap.put(purchase.getSku(), purchase);
        }
    }

    public boolean hasPurchase(String sku) { return mPurchaseMap.containsKey(sku); }
    public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }
}
