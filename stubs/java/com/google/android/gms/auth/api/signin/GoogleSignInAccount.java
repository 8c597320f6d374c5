/* Stand-in for Google Play services (sign-in and Play Games), which can't be had here: one signed-in account (none at start) and its games data, answers posted to the main thread. */
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public class GoogleSignInAccount {

    final Set<String> grantedScopes;
    private final String idToken;

    GoogleSignInAccount(Set<String> grantedScopes, String idToken) {
        this.grantedScopes = grantedScopes;
        this.idToken = idToken;
    }

    /** Null unless an ID token was requested; the stand-in's token names its audience. */
    public String getIdToken() {
        return idToken;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{scopes=" + grantedScopes + "}";
    }
}
