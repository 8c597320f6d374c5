/* Stand-in for Google Play Billing, which can't be had here. It answers from the one stand-in store (com.example.android.trivialdrivesample.util.Store), posting each answer to the main thread. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
