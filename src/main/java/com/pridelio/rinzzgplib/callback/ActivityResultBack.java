/*
 * Single callback; its status differs from the request code of the screen.
 */
package com.pridelio.rinzzgplib.callback;

/**
 * Status of an activity result handled by PridelioGPlaySDK: 100 sign-in, 101 achievements, 102 leaderboard.
 */
public interface ActivityResultBack {
    void onActivityResultStatus(int status);
}
