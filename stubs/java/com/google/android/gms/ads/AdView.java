/* Stand-in for Google Mobile Ads (AdMob), which can't be had here: no network, answers posted to the main thread. A banner is a plain View that records the request it was asked to show. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    String adUnitId;
    AdSize adSize;
    AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only stores the request: nothing loads or draws, unlike the real banner.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
