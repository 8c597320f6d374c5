/* Stand-in for the Vungle SDK, which can't be had here: no network, answers posted to the main thread. A loaded placement is cached until it is played, and a played ad is watched to the end. */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> cached = new HashSet<>();
    private static boolean initialized;

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        // Always succeeds for any appId, where Vungle fails without network or a valid ID, and
        // never calls onAutoCacheAdAvailable.
        MAIN.post(callback::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        MAIN.post(() -> {
            if (!initialized) {
                callback.onError(placementId, new IllegalStateException("Vungle is not initialized"));
                return;
            }
            cached.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return cached.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!cached.remove(placementId)) {
            MAIN.post(() -> callback.onError(placementId, new IllegalStateException("No ad cached for " + placementId)));
            return;
        }
        MAIN.post(() -> {
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        });
    }
}
