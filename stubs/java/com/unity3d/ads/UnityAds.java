/* Stand-in for the Unity Ads SDK, which can't be had here: no network, answers posted to the main thread. Ready once initialized, except while an ad shows; a shown ad is watched to the end. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean showing;
    /**
     * Ignored; Unity Ads toggles debug logging.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        MAIN.post(() -> {
            // Reports these two fixed placements whatever gameId is; Unity Ads reports the game's
            // configured ones.
            listener.onUnityAdsReady("video");
            listener.onUnityAdsReady("rewardedVideo");
        });
    }

    public static boolean isReady() {
        return listener != null && !showing;
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady()) {
            if (listener != null) MAIN.post(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId));
            return;
        }
        showing = true;
        MAIN.post(() -> {
            listener.onUnityAdsStart(placementId);
            showing = false;
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
