/*
 * Exercises the MyGoogle calls that the script uses: sign-in through a result with request code
 * 9001, silent sign-in on resume, scores and the leaderboard and achievement screens (which start
 * sign-in when signed out), the storage permission round trip, and small queries such as version
 * and locale. Each test reads the script lines, the dialogs and the logs that these calls leave.
 */
package com.dorlatix.www.customandroidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorlatix.ung2.AppTest;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MyGoogleTest extends AppTest {
    /** Login() starts the sign-in screen; the player answers it with this account, or cancels (null). */
    private void login(String accountId, String displayName) {
        MyGoogle.Login();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 9001 is the request code that the sign-in screen is started with.
        assertEquals(9001, started.requestCode);
        Intent answer = accountId == null ? null : new Intent()
                .putExtra(GoogleSignInClient.EXTRA_ACCOUNT_ID, accountId)
                .putExtra(GoogleSignInClient.EXTRA_DISPLAY_NAME, displayName);
        // A cancelled answer carries no intent, only RESULT_CANCELED.
        shadowOf(activity).receiveResult(started.intent, accountId == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
    }

    @Test
    public void loginWithAnAccountLoadsThePlayerAndLogoutSignsOut() {
        login("player-1", "Ann");
        // The login call is told without a trailing semicolon, unlike the purchase result.
        assertEquals(Collections.singletonList("GooglePlayService.onLogin()"), script());
        // IsSignedIn answers 1 or 0 rather than a boolean.
        assertEquals(1, MyGoogle.IsSignedIn());
        assertEquals("player-1", MyGoogle.GetPlayerId());
        assertEquals("Ann", MyGoogle.GetDisplayName());

        MyGoogle.Logout();
        assertEquals(0, MyGoogle.IsSignedIn());
    }

    @Test
    public void cancelledLoginShowsADialogAndFails() {
        login(null, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A cancelled sign-in shows this title and message, tells onLoginFailed, and leaves the
        // player id as an empty string.
        assertEquals("signin failed from intent", shadowOf(dialog).getTitle().toString());
        assertEquals("Sign in other error", shadowOf(dialog).getMessage().toString());
        assertEquals(Collections.singletonList("GooglePlayService.onLoginFailed()"), script());
        assertEquals(0, MyGoogle.IsSignedIn());
        assertEquals("", MyGoogle.GetPlayerId());
    }

    @Test
    public void resumeSignsInSilentlyOnlyAfterALogin() {
        // With no earlier login, the silent sign-in on resume fails and tells onLoginFailed.
        controller.pause().resume();
        assertEquals(Collections.singletonList("GooglePlayService.onLoginFailed()"), script());

        login("player-1", "Ann");
        ShadowLog.clear();
        // A newly launched activity after a login signs in silently and restores the same player
        // id.
        Robolectric.buildActivity(com.dorlatix.ung2.AppActivity.class).setup();
        assertEquals(Collections.singletonList("GooglePlayService.onLogin()"), script());
        assertEquals("player-1", MyGoogle.GetPlayerId());
    }

    @Test
    public void signedInScoresReachTheirLeaderboardsAndTheScreensOpen() {
        login("player-1", "Ann");
        MyGoogle.SubmitScore("coins", "42");
        MyGoogle.SubmitScoreWins(7);
        // "12a" does not parse and "gems" has no leaderboard, so neither is submitted; only the
        // coins score 42 and wins score 7 reach the log.
        MyGoogle.SubmitScore("coins", "12a");
        MyGoogle.SubmitScore("gems", "5");
        assertEquals(Arrays.asList("submitScore leaderboard_coins_id: 42, best 42",
                "submitScore leaderboard_wins_id: 7, best 7"), log(LeaderboardsClient.TAG));

        MyGoogle.ShowLeaderboard();
        ShadowActivity.IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard screen opens with request code 9004 on the coins leaderboard. The
        // achievements screen uses 9003.
        assertEquals(9004, leaderboard.requestCode);
        assertEquals("leaderboard_coins_id", leaderboard.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        MyGoogle.ShowAchievements();
        ShadowActivity.IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9003, achievements.requestCode);
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
    }

    @Test
    public void signedOutScoresAndScreensStartLoginInstead() {
        MyGoogle.SubmitScoreCoins(5);
        MyGoogle.ShowLeaderboard();
        MyGoogle.ShowAchievements();
        for (int i = 0; i < 3; i++) {
            // Signed out, each of the three calls starts the sign-in screen instead, and no score
            // reaches a leaderboard.
            assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        }
        assertTrue(log(LeaderboardsClient.TAG).isEmpty());
    }

    @Test
    public void storagePermissionAnswerReachesTheScript() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The permission is denied until the test grants it.
        assertEquals(PackageManager.PERMISSION_DENIED, MyGoogle.PermissionCheckWriteExternalStorage());
        MyGoogle.RequestPermissionWriteExternalStorage();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Collections.singletonList(permission), Arrays.asList(request.requestedPermissions));

        shadowOf(activity.getApplication()).grantPermissions(permission);
        assertEquals(PackageManager.PERMISSION_GRANTED, MyGoogle.PermissionCheckWriteExternalStorage());
        // Granted, denied and empty results give true, false and false in that order; an empty
        // result counts as denied.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // An interrupted request comes back with no results.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(Arrays.asList("GooglePlayService.onGrantPermissionWriteExternalStorageResult(true);",
                "GooglePlayService.onGrantPermissionWriteExternalStorageResult(false);",
                "GooglePlayService.onGrantPermissionWriteExternalStorageResult(false);"), script());
    }

    @Test
    public void smallScriptCallsAnswer() {
        MyGoogle.AlertDialog("Title", "Message");
        assertEquals("Message", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The version is "1.0.4" with code 66, matching the build number that GAManager sets.
        assertEquals("1.0.4", MyGoogle.GetVersion());
        assertEquals(66, MyGoogle.GetVersionCode());
        assertEquals(Locale.getDefault().toString(), MyGoogle.GetLocale());
        activity.onBackPressed();
        // The back press reaches MyGoogle, which logs "<OnBackPressed>".
        assertTrue(log("MyGoogle").contains("<OnBackPressed>"));
    }
}
