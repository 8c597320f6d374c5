/*
 * One-method callback that reports the outcome of an achievement unlock.
 */
package com.pridelio.rinzzgplib.callback;

/**
 * 0: the unlock was sent; 4: not connected.
 */
public interface UnlockAchBack {
    void onConnectStatus(int status);
}
