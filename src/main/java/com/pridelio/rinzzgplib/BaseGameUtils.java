/*
 * Helpers for Play Games connection errors. resolveConnectionFailure tries the failure's own
 * resolution screen and otherwise falls back to showAlert, and showActivityResultError reports a
 * failed result through the same alert.
 */
package com.pridelio.rinzzgplib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

    /**
     * Starts the result's resolution for requestCode and returns true. If it can't be started the
     * client reconnects; without a resolution the given error string is shown. Both return false.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
                                                   int requestCode, int fallbackErrorMessage) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The resolution screen could not be sent, so a fresh connect attempt is made
                // instead of showing an alert.
                client.connect();
                return false;
            }
        }
        showAlert(activity, activity.getString(fallbackErrorMessage));
        return false;
    }

    /**
     * Shows errorDescription whatever requestCode and actResp hold.
     */
    public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
        showAlert(activity, activity.getString(errorDescription));
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }
}
