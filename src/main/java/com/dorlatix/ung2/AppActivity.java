/*
 * Hosts the game engine and forwards each lifecycle, result, permission and back-press callback to
 * the MyActivityManager singleton. After creation the manager also holds the activity and its GL
 * view. Every forward except the back press comes after the super call.
 */
package com.dorlatix.ung2;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorlatix.www.customandroidlib.MyActivityManager;

import org.cocos2dx.lib.Cocos2dxActivity;

// Launcher activity: the engine host, which hands itself and its lifecycle to MyActivityManager
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first, because Cocos2dxActivity.onCreate builds mGLSurfaceView and
        // mFrameLayout; before it, both fields are null.
        super.onCreate(savedInstanceState);
        // The activity and its view are handed over before init runs.
        MyActivityManager.getInstance().setCurrentActivity(this);
        MyActivityManager.getInstance().setGLSurfaceView(mGLSurfaceView);
        MyActivityManager.getInstance().init(this, mFrameLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyActivityManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyActivityManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyActivityManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyActivityManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyActivityManager.getInstance().onRestart();
    }

    /**
     * Results of activities started for a result are passed on, such as the sign-in screen that
     * the tests drive with request code 9001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyActivityManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyActivityManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyActivityManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MyActivityManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        MyActivityManager.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The manager sees the press before super.onBackPressed, which by default finishes the
        // activity.
        MyActivityManager.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards answers such as the storage permission request, which the tests send with
        // request code 1.
        MyActivityManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
