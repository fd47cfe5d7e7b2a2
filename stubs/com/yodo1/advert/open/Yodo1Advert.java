/*
 * Stand-in for the ad SDK, which is not rebuilt here: there is no ad network. Once initSDK was
 * called for an activity (and until its onDestroy), one blank ad of each kind is ready. The
 * banner is a plain view on the activity's content; without initSDK every show fails.
 */
package com.yodo1.advert.open;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yodo1.advert.callback.BannerCallback;
import com.yodo1.advert.callback.InterstitialCallback;
import com.yodo1.advert.callback.VideoCallback;
import com.yodo1.advert.entity.AdErrorCode;

import java.util.Map;
import java.util.WeakHashMap;

public class Yodo1Advert {
    private static final String TAG = "Yodo1Advert";
    /** Banner alignment flags for SetBannerAlign, one horizontal and one vertical added together. */
    public static final int ALIGN_LEFT = 1, ALIGN_HORIZONTAL_CENTER = 2, ALIGN_RIGHT = 4,
            ALIGN_TOP = 8, ALIGN_VERTICAL_CENTER = 16, ALIGN_BOTTOM = 32;

    /** The initialised activities, with their banner alignment. */
    private static final Map<Activity, Integer> sAligns = new WeakHashMap<Activity, Integer>();
    private static final Map<Activity, View> sBanners = new WeakHashMap<Activity, View>();

    public static void initSDK(Activity activity, String appKey) {
        Log.i(TAG, "initSDK: " + appKey);
        sAligns.put(activity, ALIGN_HORIZONTAL_CENTER + ALIGN_BOTTOM);
    }

    public static void SetBannerAlign(Activity activity, int align) {
        if (sAligns.containsKey(activity)) {
            sAligns.put(activity, align);
        }
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
        RemoveBanner(activity);
        sAligns.remove(activity);
    }

    public static boolean videoIsReady(Activity activity) {
        return sAligns.containsKey(activity);
    }

    public static void showVideo(Activity activity, VideoCallback callback) {
        if (!sAligns.containsKey(activity)) {
            callback.onVideoShowFailed(AdErrorCode.NotInitialized);
            return;
        }
        // Calls onVideoShow and then onVideoClosed(true) at once, on the caller's thread, so every
        // shown video counts as watched to the end; the real SDK calls back only after an ad has
        // played.
        callback.onVideoShow();
        callback.onVideoClosed(true);
    }

    public static void showInterstitial(Activity activity, InterstitialCallback callback) {
        if (!sAligns.containsKey(activity)) {
            callback.onInterstitialShowFailed(AdErrorCode.NotInitialized);
            return;
        }
        // Succeeds and closes at once, with no ad shown; the real SDK reports the close only after
        // the user dismisses the ad.
        callback.onInterstitialShowSucceeded();
        callback.onInterstitialClosed();
    }

    public static void ShowBanner(Activity activity, BannerCallback callback) {
        Integer align = sAligns.get(activity);
        if (align == null) {
            callback.onBannerShowFailed(AdErrorCode.NotInitialized);
            return;
        }
        View banner = sBanners.get(activity);
        if (banner == null) {
            TextView text = new TextView(activity);
            text.setText("AD");
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.rgb(0, 90, 160));
            text.setGravity(Gravity.CENTER);
            int horizontal = (align & ALIGN_LEFT) != 0 ? Gravity.LEFT
                    : (align & ALIGN_RIGHT) != 0 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
            int vertical = (align & ALIGN_TOP) != 0 ? Gravity.TOP
                    : (align & ALIGN_VERTICAL_CENTER) != 0 ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
            float density = activity.getResources().getDisplayMetrics().density;
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(text, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density),
                    horizontal | vertical));
            sBanners.put(activity, text);
            banner = text;
        }
        banner.setVisibility(View.VISIBLE);
        callback.onBannerShow();
    }

    public static void HideBanner(Activity activity) {
        View banner = sBanners.get(activity);
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
    }

    public static void RemoveBanner(Activity activity) {
        View banner = sBanners.remove(activity);
        if (banner != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
