/* Stand-in for Google sign-in's entry point: reads the sign-in screen's answer. */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        /**
         * Success with the account that the result names (GoogleSignInClient's two extras), which
         * is then kept as the app's signed-in account; failure when there is none (cancelled).
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String id = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ACCOUNT_ID);
            if (id == null) {
                return new GoogleSignInResult(null, new Status(null));
            }
            GoogleSignInAccount account = new GoogleSignInAccount(id,
                    data.getStringExtra(GoogleSignInClient.EXTRA_DISPLAY_NAME));
            GoogleSignIn.keepAccount(account);
            return new GoogleSignInResult(account, new Status(null));
        }
    }
}
