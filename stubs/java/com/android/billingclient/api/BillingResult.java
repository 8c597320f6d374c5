/* Stand-in for Google Play Billing, which can't be had here. It answers from the one stand-in store (com.example.android.trivialdrivesample.util.Store), posting each answer to the main thread. */
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult(responseCode=" + responseCode + ")";
    }
}
