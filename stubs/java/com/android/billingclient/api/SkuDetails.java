/* Stand-in for Google Play Billing, which can't be had here. It answers from the one stand-in store (com.example.android.trivialdrivesample.util.Store), posting each answer to the main thread. */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    @Override
    public String toString() {
        return "SkuDetails: {\"productId\":\"" + sku + "\",\"type\":\"" + type + "\"}";
    }
}
