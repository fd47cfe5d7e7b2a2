/*
 * Receives activity lifecycle, result and permission callbacks and passes each one to MyYouDo1Ads,
 * MyGoogle or Share as wired below. It keeps a weak reference to the current activity, which
 * GAManager.Init also reads. A static CocosAlreadyInitOK flag gates the start and stop
 * notifications sent into the JavaScript engine. init hands the activity to the helpers before
 * calling their init methods.
 */
package com.dorlatix.www.customandroidlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MyActivityManager {
    private static final String TAG = "MyActivityManager";
    private static MyActivityManager sInstance = new MyActivityManager();

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    private MyActivityManager() {
    }

    /**
     * Set by CocosInitOKAndOpenedMainUI and never reset in this class. Until it is set, onStart
     * and onStop skip their JavaScript calls, so no script is evaluated before that signal.
     */
    public static boolean CocosAlreadyInitOK;
    public static void CocosInitOKAndOpenedMainUI() {
        Log.d(TAG,"CocosInitOKAndOpenedMainUI()");
        CocosAlreadyInitOK = true;
    }

    // 当前activity
    private WeakReference<Cocos2dxActivity> mCurrentActivityWeakRef;

    public Cocos2dxActivity getCurrentActivity() {
        // Returns null if no activity was set or the referenced one has been garbage collected.
        // The weak reference keeps this singleton from holding a finished activity in memory.
        return mCurrentActivityWeakRef != null ? mCurrentActivityWeakRef.get() : null;
    }

    public void setCurrentActivity(Cocos2dxActivity activity) {
        // Each call replaces the reference, so it must be called for each new activity instance
        // for onStart, onStop and GAManager.Init to see the live one.
        mCurrentActivityWeakRef = new WeakReference<Cocos2dxActivity>(activity);
    }

    public void init(Context context, FrameLayout layout) {
        // The cast requires context to be an Activity, otherwise it throws ClassCastException.
        // Each helper gets its activity field before its init runs, while Share receives none.
        MyYouDo1Ads.getInstance().activity = (Activity) context;
        MyYouDo1Ads.getInstance().init();
        MyGoogle.getInstance().activity = (Activity) context;
        MyGoogle.getInstance().init();
        Share.getInstance().init();
    }

    // glview
    public GLSurfaceView glView;
    /**
     * Stores the view in the public glView field, which nothing else in this class reads.
     */
    public void setGLSurfaceView(GLSurfaceView _glView) {
        glView = _glView;
    }

    public void onResume() {
        MyYouDo1Ads.getInstance().onResume();
        MyGoogle.getInstance().onResume();
    }
    public void onPause() {
        // Only MyYouDo1Ads receives pause, destroy and stop. MyGoogle is notified on resume,
        // activity results, back presses and permission results.
        MyYouDo1Ads.getInstance().onPause();
    }
    public void onDestroy() {
        MyYouDo1Ads.getInstance().onDestroy();
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + " / " + resultCode);
        MyGoogle.getInstance().onActivityResult(requestCode,resultCode,data);
    }
    public void onStop() {
        MyYouDo1Ads.getInstance().onStop();
        // JavaScript runs only once the flag is set, and getCurrentActivity must then return a
        // live activity because its result is dereferenced without a null check.
        if (CocosAlreadyInitOK) {
            Log.d(TAG, "------onStop()");
            // Posts the evaluation to the GL thread through runOnGLThread, where the Cocos
            // JavaScript engine runs, so the script-side PersistRoot.onStop call happens
            // asynchronously after this method returns.
            getCurrentActivity().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(
                            "PersistRoot.onStop();"
                    );
                }
            });
        }
    }
    /**
     * These hooks are empty, so forwarding these callbacks here has no effect.
     */
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onNewIntent(Intent intent) {}
    public void onRestart() {
    }
    public void onRestoreInstanceState(Bundle savedInstanceState) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onBackPressed() {
        MyGoogle.getInstance().OnBackPressed();
    }
    public void onStart() {
        // The ads helper is notified before the JavaScript call, as in onStop, and the same flag
        // and thread rules apply.
        MyYouDo1Ads.getInstance().onStart();
        if (CocosAlreadyInitOK) {
            Log.d(TAG, "------onStart()");
            getCurrentActivity().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(
                            "PersistRoot.onStart();"
                    );
                }
            });
        }
    }

    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults
    )
    {
        // Permission results go only to MyGoogle, with the arrays passed through unchanged.
        MyGoogle.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
