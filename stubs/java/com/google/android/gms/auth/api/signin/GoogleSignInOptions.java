/* Stand-in for Google Play services (sign-in and Play Games), which can't be had here: one signed-in account (none at start) and its games data, answers posted to the main thread. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(Set.of("openid", "profile"), null);
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(Set.of(Games.SCOPE_GAMES_LITE.toString()), null);

    final Set<String> scopes;
    final String idTokenAudience;

    private GoogleSignInOptions(Set<String> scopes, String idTokenAudience) {
        this.scopes = scopes;
        this.idTokenAudience = idTokenAudience;
    }

    public Scope[] getScopeArray() {
        return scopes.stream().map(Scope::new).toArray(Scope[]::new);
    }

    public static final class Builder {
        private final Set<String> scopes;
        private String idTokenAudience;

        public Builder(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<>(options.scopes);
            idTokenAudience = options.idTokenAudience;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenAudience = serverClientId;
            return this;
        }

        /**
         * Takes one scope, where the real builder also takes more as extra arguments.
         */
        public Builder requestScopes(Scope scope) {
            scopes.add(scope.toString());
            return this;
        }

        public Builder requestEmail() {
            scopes.add("email");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, idTokenAudience);
        }
    }
}
