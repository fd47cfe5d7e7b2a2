package com.dorlatix.www.customandroidlib;

import android.util.Log;

/**
 * Singleton for sharing; MyActivityManager initialises it with the others at start-up.
 */
public class Share {
    private static final String TAG = "Share";
    private static Share sInstance = new Share();

    public static Share getInstance() {
        return sInstance;
    }

    private Share() {
    }

    public void init() {
        Log.i(TAG, "init");
    }
}
