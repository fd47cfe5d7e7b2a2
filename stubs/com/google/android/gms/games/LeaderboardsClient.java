/*
 * Stand-in for Play Games' leaderboards client: each leaderboard's best score for the account is
 * kept in the app's SharedPreferences and written to the log.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String TAG = "LeaderboardsClient";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    private final SharedPreferences mScores;

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        mScores = context.getSharedPreferences("leaderboards_" + account.getId(), Context.MODE_PRIVATE);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Task.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        // A higher score always wins here, even where a Play Games leaderboard is set so that
        // lower scores are better.
        long best = Math.max(score, mScores.getLong(leaderboardId, Long.MIN_VALUE));
        mScores.edit().putLong(leaderboardId, best).apply();
        Log.i(TAG, "submitScore " + leaderboardId + ": " + score + ", best " + best);
    }
}
