/*
 * Stand-in for Google sign-in, which is not rebuilt here: the signed-in account is kept in the
 * app's SharedPreferences.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class GoogleSignIn {
    private static final String PREFERENCES = "google_sign_in";
    /** The app's context, where the account is kept. */
    static Context sContext;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        sContext = activity.getApplicationContext();
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        return id == null ? null : new GoogleSignInAccount(id, preferences.getString("display_name", null));
    }

    /** Keeps the account as the app's signed-in one; null signs out. */
    public static void keepAccount(GoogleSignInAccount account) {
        SharedPreferences.Editor editor = sContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear();
        if (account != null) {
            editor.putString("id", account.getId()).putString("display_name", account.getDisplayName());
        }
        editor.apply();
    }
}
