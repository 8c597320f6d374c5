/* Stand-in for Google Mobile Ads (AdMob), which can't be had here: no network, answers posted to the main thread. */
package com.google.android.gms.ads.reward;

public class RewardItem {

    final String adUnitId;

    RewardItem(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return "RewardItem(" + adUnitId + ")";
    }
}
