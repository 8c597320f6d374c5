/*
 * Stand-in for Google Play's store, behind both billing stand-ins (this helper and
 * com.android.billingclient.api). Nothing is owned and nothing is paid for at start: a purchase
 * flow ends as cancelled by the user unless a test has called pay for its sku.
 */
package com.example.android.trivialdrivesample.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public final class Store {

    public static final List<Purchase> owned = new ArrayList<>();

    /** Play Billing clients, told of each purchase made in a flow. */
    public static final List<Consumer<Purchase>> purchaseListeners = new ArrayList<>();

    private static final Set<String> paid = new HashSet<>();

    /** For tests only: the player pays for sku in the next purchase flow. */
    public static void pay(String sku) {
        paid.add(sku);
    }

    /** For tests only: sku is owned, bought earlier and not acknowledged yet. */
    public static Purchase own(String sku, String itemType, String packageName) {
        Purchase purchase = new Purchase(itemType, sku, sku, packageName);
        owned.add(purchase);
        return purchase;
    }

    static Purchase buy(String sku, String itemType, String developerPayload, String packageName) {
        if (!paid.remove(sku)) {
            return null;
        }
        Purchase purchase = new Purchase(itemType, sku, developerPayload, packageName);
        owned.add(purchase);
        for (Consumer<Purchase> listener : purchaseListeners) {
            listener.accept(purchase);
        }
        return purchase;
    }
}
