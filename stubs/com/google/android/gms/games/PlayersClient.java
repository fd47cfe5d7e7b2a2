/* Stand-in for Play Games' players client: the current player is the signed-in account's. */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final GoogleSignInAccount mAccount;

    PlayersClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    public Task<Player> getCurrentPlayer() {
        return Task.forResult(new Player(mAccount.getId(), mAccount.getDisplayName()));
    }
}
