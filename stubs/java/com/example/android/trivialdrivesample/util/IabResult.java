/* Stand-in for the in-app billing helper, whose Google Play billing service can't be had here. It answers from the one stand-in store (Store), posting each answer to the main thread; a purchase flow succeeds only when a test has said the player pays. */
package com.example.android.trivialdrivesample.util;

public class IabResult {

    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // Appends the bare code, where the real result appends a text description of it.
        mMessage = message + " (response: " + response + ")";
    }

    public boolean isSuccess() { return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK; }
    public boolean isFailure() { return !isSuccess(); }

    @Override
    public String toString() {
        return "IabResult: " + mMessage;
    }
}
