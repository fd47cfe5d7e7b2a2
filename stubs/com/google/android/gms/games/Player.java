/* Stand-in for a Play Games player: an account's id and display name; no title and no icon. */
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    private final String mPlayerId;
    private final String mDisplayName;

    Player(String playerId, String displayName) {
        mPlayerId = playerId;
        mDisplayName = displayName;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getTitle() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }
}
