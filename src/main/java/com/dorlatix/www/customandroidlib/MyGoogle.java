/*
 * Connects a Cocos2d-x JavaScript game to Google Play Games sign-in, leaderboards and
 * achievements, to in-app billing and to a storage-permission prompt. Script calls static methods
 * that all work on one shared instance. The host must set its activity field before init builds
 * the billing manager and sign-in client that later calls use. Sign-in runs silently from
 * onResume, or through the sign-in intent whose result the host forwards to onActivityResult.
 * Either way, success fetches the current player and reports GooglePlayService.onLogin() to script
 * on the GL thread, and failure clears the cached account and player. Most entry points catch
 * exceptions and log them, returning "", "-" or 0 instead.
 */
package com.dorlatix.www.customandroidlib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dorlatix.billing.BillingManager;
import com.dorlatix.ung2.R;

import java.util.ArrayList;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MyGoogle implements GoogleApiClient.ConnectionCallbacks,
                                 GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "MyGoogle";
    /**
     * Passed to startActivityForResult when the achievements screen opens; onActivityResult only
     * acts on RC_SIGN_IN, so results under this code are ignored here.
     */
    public static final int RC_ACHIEVEMENT_UI = 9003;
    /**
     * Passed to startActivityForResult when the leaderboard screen opens; like the achievements
     * code, onActivityResult does not act on it.
     */
    public static final int RC_LEADERBOARD_UI = 9004;
    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every static
     * entry point works on this one object.
     */
    private static MyGoogle sInstance = new MyGoogle();

    /**
     * Must be assigned by the host before init, Login, Logout, IsSignedIn or AlertDialog are used.
     * It backs the sign-in client, UI-thread posting and dialogs.
     */
    public Activity activity;
    private GoogleSignInClient  mGoogleSignInClient;
    /**
     * Set only when onConnected's player fetch succeeds, and cleared by onDisconnected. While it
     * is null the player getters throw inside their try and return "".
     */
    private Player mPlayer;

    private MyGoogle()
    {
    }

    public static MyGoogle getInstance()
    {
        return sInstance;
    }

    /**
     * Set to "Shop" by init and replaced by SetCartType.
     */
    public String mCartType;
    /**
     * Builds the billing manager and the games sign-in client from the current activity. An
     * exception is only logged, so any field not yet assigned stays null, and later calls on it
     * fail into their own catch blocks.
     */
    public static void init() {
        try {
            getInstance().mBillingManager = new BillingManager(getInstance().activity);
            // DEFAULT_GAMES_SIGN_IN asks for the games scope only; no further scopes or ID token
            // are requested.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();

            getInstance().mGoogleSignInClient = GoogleSignIn.getClient(getInstance().activity, gso);
            getInstance().mCartType = "Shop";
        }catch (Exception e)
        {
            Log.w(TAG, e.getMessage());
        }
    }

    private BillingManager mBillingManager;
    /**
     * Needs init to have created mBillingManager first; otherwise the null dereference is caught
     * and logged.
     */
    public static void BillingManagerStart()
    {
        try {
        getInstance().mBillingManager.StartServiceConnection();
        }catch (Exception e)
        {
            Log.w(TAG, e.getMessage());
        }
    }

    public static void SetCartType(String type)
    {
        getInstance().mCartType = type;
    }

    /**
     * Unlike its neighbours this has no catch, so an exception here, including a null billing
     * manager before init, propagates to the caller.
     */
    public static void Purchase(String SKUID, String type)
    {
        getInstance().mBillingManager.initiatePurchaseFlow(SKUID, type);
    }

    /**
     * Asks billing for details of a fixed set of twelve in-app SKUs. The call is asynchronous, so
     * prices are not available when this returns.
     */
    public static void QueryDetailAsync()
    {
        try {
            Log.i(TAG, "querySkuDetailsAsync");

            ArrayList<String> skuList = new ArrayList<String> ();
            skuList.add("coins_a");
            skuList.add("coins_b");
            skuList.add("coins_c");
            skuList.add("coins_d");
            skuList.add("coins_e");
            skuList.add("coins_f");
            skuList.add("diamonds_a");
            skuList.add("diamonds_b");
            skuList.add("diamonds_c");
            skuList.add("diamonds_d");
            skuList.add("diamonds_e");
            skuList.add("diamonds_f");
            // "inapp" selects one-time products, matching the SKUs above; subscription SKUs would
            // need a separate query.
            getInstance().mBillingManager.querySkuDetailsAsync("inapp", skuList);
        }catch(Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * Looks the id up in the billing manager's skuIdPriceMap. It returns "-" when the map is null,
     * the id is absent or the manager was never built. For example, GetPriceBySKUID("coins_a")
     * gives "-" until that key has been stored.
     */
    public static String GetPriceBySKUID(String skuId)
    {
        try {
            if (getInstance().mBillingManager.skuIdPriceMap != null) {
                if (getInstance().mBillingManager.skuIdPriceMap.containsKey(skuId)) {
                    return getInstance().mBillingManager.skuIdPriceMap.get(skuId);
                }
            }
        }catch (Exception e)
        {
            Log.w(TAG, e.getMessage());
        }
        return "-";
    }

    /**
     * Posts the work to the UI thread so the sign-in activity is launched from there rather than
     * from the calling thread. The outcome arrives later through onActivityResult.
     */
    public static void Login()
    {
        try {
            getInstance().activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            getInstance().startSignInIntent();
                        }
                    }
            );
        }catch (Exception e)
        {
            Log.w(TAG, e.getMessage());
        }
    }

    public static void Logout()
    {
        try {
            getInstance().activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            getInstance().signOut();
                        }
                    }
            );
        }catch (Exception e)
        {
            Log.w(TAG, e.getMessage());
        }
    }
    /**
     * Returns an int (1 or 0) for the script bridge. It checks the last signed-in account, not
     * mPlayer, so it can read 1 before the player fetch in onConnected has finished.
     */
    public static int IsSignedIn()
    {
        try {
            return (GoogleSignIn.getLastSignedInAccount(getInstance().activity) != null) ? 1 : 0;
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        return 0;
    }
    /**
     * This getter and the three after it read the cached player and return "" whenever it is null,
     * for example before sign-in or after sign-out.
     */
    public static String GetPlayerId()
    {
        try {
            return getInstance().mPlayer.getPlayerId();
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        return "";
    }
    public static String GetDisplayName()
    {
        try {
            return getInstance().mPlayer.getDisplayName();
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        return "";
    }
    public static String GetTitle()
    {
        try {
            return getInstance().mPlayer.getTitle();
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        return "";
    }
    /**
     * A player without an icon gives a null URI, and the resulting exception also yields "".
     */
    public static String GetIconImageUri()
    {
        try {
            return getInstance().mPlayer.getIconImageUri().toString();
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        return "";
    }

    public static String GetAccountId()
    {
        return "get id result####";
    }
    public static String GetAccountIdToken()
    {
        return "get id token result####";
    }
    private GoogleSignInAccount mGoogleSignInAccount;
    /**
     * Builds a dialog with only a title and message and shows it on the calling thread. It needs
     * the activity field to be set.
     */
    public static void AlertDialog(String title, String message)
    {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(getInstance().activity).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.show();
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * Reached only through Logout, which posts it to the UI thread.
     */
    private void signOut() {
        Log.i(TAG, "signOut()");
        try {
        // The listener is scoped to the activity, so it is dropped if that activity stops first.
        // Once sign-out succeeds, getLastSignedInAccount, and therefore IsSignedIn, reports no
        // account, and the cached account and player are cleared.
        mGoogleSignInClient.signOut().addOnCompleteListener(activity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.i(TAG, "signOut(): success");
                            onDisconnected();
                        } else {
                            Log.i(TAG, "signOut() failed!");
                            // Shows the sign-out failure to the user; the cached account and
                            // player stay as they were.
                            AlertDialog("signOut(): failed", task.getException().getMessage());
                        }
                    }
                });
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * Runs on every onResume. Success stores the account, attaches game popups to the GL view and
     * continues into onConnected. Failure tells script onLoginFailed and clears cached state.
     */
    private void signInSilently() {
        try {
        Log.i(TAG, "signInSilently -------------------------------");

        mGoogleSignInClient.silentSignIn().addOnCompleteListener(activity,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.i(TAG, "silentSignIn ------------------------------- is success");
                            mGoogleSignInAccount = task.getResult();
                            // Uses the activity from MyActivityManager rather than the activity
                            // field. setViewForPopups anchors Play Games notifications, such as
                            // sign-in banners, to the game's GL view.
                            GamesClient gamesClient = Games.getGamesClient(MyActivityManager.getInstance().getCurrentActivity(), mGoogleSignInAccount);
                            gamesClient.setViewForPopups(MyActivityManager.getInstance().glView);

                            onConnected();
                        } else {
                            Log.i(TAG, "silentSignIn ------------------------------- not success", task.getException());

                            // evalString must run on the Cocos2d-x GL thread, so the script
                            // callback is posted there rather than run on this listener's thread.
                            MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("GooglePlayService.onLoginFailed()");
                                }
                            });
                            onDisconnected();
                        }
                    }
                });
        } catch (Exception e) {
        Log.w(TAG, e.getMessage());
    }
    }

    /**
     * Clears both cached values together, so the player getters return "" afterwards.
     */
    private void onDisconnected() {
        mGoogleSignInAccount = null;
        mPlayer = null;
    }

    /**
     * Requires mGoogleSignInAccount to be set by one of the two sign-in paths. If the player fetch
     * fails, the failure is only logged and script receives neither onLogin nor onLoginFailed.
     */
    private void onConnected() {
        try {
        PlayersClient playersClient = Games.getPlayersClient(activity, mGoogleSignInAccount);

        playersClient.getCurrentPlayer().addOnSuccessListener(
                new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        mPlayer = player;
                        Log.i(TAG, "-----------get playerId:"+mPlayer.getPlayerId());

                        MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("GooglePlayService.onLogin()");
                            }
                        });
                    }
                }).addOnFailureListener(createFailureListener("There was a problem getting the player id!"));
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * The returned listener only logs the given text together with a fixed prefix.
     */
    private OnFailureListener createFailureListener(final String string) {
        return new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.i(TAG, "OnFailureListener:"+string);
            }
        };
    }

    /**
     * The host activity must forward onActivityResult to this object, because that is the only way
     * the sign-in result gets back here.
     */
    private void startSignInIntent() {
        Intent intent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Only RC_SIGN_IN is handled. The success path mirrors signInSilently's success, and the
     * failure path clears state, shows a dialog and tells script onLoginFailed.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == RC_SIGN_IN) {
            try {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result.isSuccess()) {
                mGoogleSignInAccount = result.getSignInAccount();
                GamesClient gamesClient = Games.getGamesClient(MyActivityManager.getInstance().getCurrentActivity(), mGoogleSignInAccount);
                gamesClient.setViewForPopups(MyActivityManager.getInstance().glView);
                onConnected();
            } else {
                onDisconnected();

                // A missing or empty status message is replaced by a fixed text, so the dialog
                // never shows a blank body.
                String message = result.getStatus().getStatusMessage();
                if (message == null || message.isEmpty()) {
                    message = "Sign in other error";
                }
                AlertDialog("signin failed from intent", message);

                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("GooglePlayService.onLoginFailed()");
                    }
                });
            }
            } catch (Exception e) {
                Log.w(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The host should call this from its own onResume. Returning from the sign-in intent also
     * resumes the activity, which triggers another silent attempt.
     */
    public void onResume()
    {
        signInSilently();
    }

    static public void onStart()
    {

    }



    /**
     * When nobody is signed in this only starts Login and does not show the screen afterwards, so
     * script has to call again once onLogin arrives.
     */
    public static void ShowAchievements()
    {
        try {
            final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (IsSignedIn() == 1) {
            Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    activity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                }
            });
        } else {
            Login();
        }

        }catch (Exception e)
        {
            Log.w(TAG, e.getMessage());
        }
    }
    public static void ShowLeaderboard()
    {
        try {
            final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (IsSignedIn() == 1) {
            // Always opens the coins leaderboard; the wins board has no screen of its own here.
            Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).getLeaderboardIntent(activity.getString(R.string.leaderboard_coins)).addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                }
            });
        } else {
            Login();
        }

        }catch (Exception e)
        {
            Log.w(TAG, e.getMessage());
        }
    }
    /**
     * Parses the score text and picks the board by type: "coins" or "wins". For example, ("wins",
     * "12") submits 12 to leaderboard_wins. Non-numeric text throws NumberFormatException. Any
     * other type leaves the id at 0, so getString throws. Both exceptions are caught and nothing
     * is submitted.
     */
    public static void SubmitScore(String stype, String sscore)
    {
        Log.i(TAG, "submitScore: outside try: " + stype + " / " + sscore);
        try {
            int score = Integer.parseInt(sscore);

            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if (IsSignedIn() == 1) {
                String leaderboard_id = "";
                int stringid = 0;
                if ("coins".equals(stype)) {
                    stringid = R.string.leaderboard_coins;
                }
                if ("wins".equals(stype)) {
                    stringid = R.string.leaderboard_wins;
                }
                leaderboard_id = activity.getString(stringid);
                Log.i(TAG, "submitScore:" + stype + " / " + sscore + " / " + leaderboard_id + " / " + stringid);
                // The submission is not awaited, so the caller is never told whether it succeeded.
                Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).submitScore(leaderboard_id, score);
            } else {
                Login();
            }

        }catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * Same as SubmitScore with type "coins" but takes an int, so no parsing step can fail.
     */
    public static void SubmitScoreCoins(int score)
    {
        Log.i(TAG, "SubmitScoreCoins: outside try: " + score);
        try {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();

        if(IsSignedIn() == 1) {
            int stringid = R.string.leaderboard_coins;
            String leaderboard_id = activity.getString(stringid);
            Log.i(TAG, "submitScore:" + score + " / " + leaderboard_id + " / " + stringid);
            Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).submitScore(leaderboard_id, score);
        }
        else {
            Login();
        }}catch (Exception e)
        {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * Same as SubmitScore with type "wins" but takes an int directly.
     */
    public static void SubmitScoreWins(int score)
    {
        Log.i(TAG, "SubmitScoreWins: outside try: " + score);
        try {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();

        if(IsSignedIn() == 1) {
            int stringid = R.string.leaderboard_wins;
            String leaderboard_id = activity.getString(stringid);
            Log.i(TAG, "submitScore:" + score + " / " + leaderboard_id + " / " + stringid);
            Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).submitScore(leaderboard_id, score);
        }
        else {
            Login();
        }
    }catch(Exception e)
    {
        Log.w(TAG, e.getMessage());
    }
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise this permission prompt.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) as a plain int for
     * the script side.
     */
    public static int PermissionCheckWriteExternalStorage()
    {
        return ContextCompat.checkSelfPermission(MyActivityManager.getInstance().getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * Shows the system prompt without waiting for it. The answer reaches script only if the host
     * forwards its onRequestPermissionsResult to this object.
     */
    public static void RequestPermissionWriteExternalStorage()
    {
        ActivityCompat.requestPermissions(
                MyActivityManager.getInstance().getCurrentActivity(),
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
        );
    }
    /**
     * The host activity must forward its permission results here. Only the first entry is read,
     * matching the single permission in PERMISSIONS_STORAGE. An interrupted request, which brings no
     * results, is answered as denied. A value other than granted or denied sends no script callback.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        Log.i(TAG, "requestCode:" + requestCode + " / " + permissions.length + " / "+ grantResults.length);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("GooglePlayService.onGrantPermissionWriteExternalStorageResult(true);");
                    }
                });
            }
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("GooglePlayService.onGrantPermissionWriteExternalStorageResult(false);");
                    }
                });
            }
        }
    }

    public static void OnBackPressed() {
        Log.i(TAG, "<OnBackPressed>");
    }

    public static String GetVersion() {
        Log.i(TAG, "<getVersion>");
        return "1.0.4";
    }

    public static int GetVersionCode() {
        Log.i(TAG, "<getVersionCode>");
        return 66;
    }

    /**
     * Default locale in Locale.toString form, for example "en_US", or only "en" when no country is
     * set.
     */
    public static String GetLocale() {
        String locale = Locale.getDefault().toString();
        Log.i(TAG, "GetLocale: "+locale);
        return locale;
    }
}
