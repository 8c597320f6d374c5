/*
 * Tells the caller whether the Play Games client connected, or why not.
 */
package com.pridelio.rinzzgplib.callback;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectBack {
    void onSuccess(Bundle connectionHint);

    void onFailed(ConnectionResult connectionResult);
}
