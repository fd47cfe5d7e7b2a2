/* Stand-in for Play Games' client: Play Games shows no popups here. */
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

public class GamesClient {
    public void setViewForPopups(View view) {
        Log.d("GamesClient", "popups on " + view);
    }
}
