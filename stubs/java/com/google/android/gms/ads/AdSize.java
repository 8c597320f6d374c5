/* Stand-in for Google Mobile Ads (AdMob), which can't be had here: no network, answers posted to the main thread. */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
