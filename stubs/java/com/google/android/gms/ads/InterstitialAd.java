/* Stand-in for Google Mobile Ads (AdMob), which can't be had here: no network, answers posted to the main thread. A non-empty ad unit loads; an empty one fails with error 1. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId = "";
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.MAIN.post(() -> {
            loaded = !adUnitId.isEmpty();
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(1);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Opens and closes at once, drawing nothing, where the real ad stays open until the user
        // dismisses it.
        MobileAds.MAIN.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
