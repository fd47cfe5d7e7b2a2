/* Stand-in for Google sign-in's options; the stand-in asks for nothing more than an account. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        private final GoogleSignInOptions mOptions;

        public Builder(GoogleSignInOptions options) {
            mOptions = options;
        }

        public GoogleSignInOptions build() {
            return mOptions;
        }
    }
}
