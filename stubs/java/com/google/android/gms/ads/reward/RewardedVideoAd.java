/* Stand-in for Google Mobile Ads (AdMob), which can't be had here: no network, answers posted to the main thread. A non-empty ad unit loads; an empty one fails with error 1. A shown video is watched to the end. */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.MAIN.post(() -> {
            this.adUnitId = adUnitId;
            loaded = !adUnitId.isEmpty();
            if (loaded) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(1);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.MAIN.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem(adUnitId));
            listener.onRewardedVideoAdClosed();
        });
    }

    /**
     * These lifecycle calls only log and change no state, unlike the real ad's.
     */
    public void resume(Context context) {
        Log.d("RewardedVideoAd", "resume");
    }

    public void pause(Context context) {
        Log.d("RewardedVideoAd", "pause");
    }

    public void destroy(Context context) {
        Log.d("RewardedVideoAd", "destroy");
    }
}
