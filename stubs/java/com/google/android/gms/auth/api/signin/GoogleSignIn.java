/* Stand-in for Google Play services (sign-in and Play Games), which can't be had here: one signed-in account (none at start) and its games data, answers posted to the main thread. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.UUID;

public final class GoogleSignIn {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_SCOPES = "scopes";
    static final String EXTRA_AUDIENCE = "idTokenAudience";

    static GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Kept only in this static field for the life of the process, unlike the real account, which
     * is stored on the device.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /**
     * The sign-in screen's result: its data, the screen's own intent, signs in an account with the
     * scopes it asked for. Without it the user cancelled (12501).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_SCOPES)) {
            return new Task<>(null, new ApiException(12501));
        }
        // The token is the audience plus a random id, not a signed JWT as from Google.
        String audience = data.getStringExtra(EXTRA_AUDIENCE);
        signedIn = new GoogleSignInAccount(new LinkedHashSet<>(Arrays.asList(data.getStringArrayExtra(EXTRA_SCOPES))),
                audience == null ? null : audience + "." + UUID.randomUUID());
        return new Task<>(signedIn, null);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null) return false;
        for (Scope scope : scopes) {
            if (!account.grantedScopes.contains(scope.toString())) return false;
        }
        return true;
    }
}
