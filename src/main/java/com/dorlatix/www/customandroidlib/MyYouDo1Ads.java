/*
 * Wraps the Yodo1 advertising SDK for the Cocos2d-x script side. A single shared instance holds
 * the host activity, and its lifecycle methods pass the host's onStart, onResume, onPause, onStop
 * and onDestroy on to the SDK. Static methods called from script show reward videos, interstitials
 * and banners. SDK callbacks are relayed to script as YouDo1AdsService calls posted to the GL
 * thread. The activity field must be set and init called before any show call.
 */
package com.dorlatix.www.customandroidlib;

import android.app.Activity;
import android.util.Log;

import com.yodo1.advert.callback.BannerCallback;
import com.yodo1.advert.callback.InterstitialCallback;
import com.yodo1.advert.callback.VideoCallback;
import com.yodo1.advert.entity.AdErrorCode;
import com.yodo1.advert.open.Yodo1Advert;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MyYouDo1Ads {
    private static final String TAG = "MyYouDo1Ads";

    private final String APP_KEY = "YODO1_APP_KEY";

    /**
     * Created eagerly at class load, so every static entry point uses the same instance and its
     * activity field.
     */
    private static MyYouDo1Ads sInstance = new MyYouDo1Ads();

    /**
     * Must be assigned by the host before init; every SDK call and UI-thread post here uses it.
     */
    public Activity activity;

    public static MyYouDo1Ads getInstance()
    {
        return sInstance;
    }

    private MyYouDo1Ads()
    {
    }

    /**
     * Starts the SDK with the app key and sets banner alignment; this must happen before any ad is
     * shown.
     */
    public void init() {
        Yodo1Advert.initSDK(activity, APP_KEY);
        Yodo1Advert.SetBannerAlign(activity, 34);
    }

    /**
     * This and the four lifecycle methods after it must be called from the host activity's
     * matching callbacks, so the SDK can track the activity's state.
     */
    public void onResume() {
        Yodo1Advert.onResume(activity);
    }

    public void onPause() {
        Yodo1Advert.onPause(activity);
    }

    public void onDestroy() {
        Yodo1Advert.onDestroy(activity);
    }

    public void onStart() {
        Yodo1Advert.onStart(activity);
    }

    public void onStop() {
        Yodo1Advert.onStop(activity);
    }

    public static void LoadInterstitial() {
    }

    public static boolean IsInterstitialReady() {
        return true;
    }

    /**
     * Reports the SDK's current readiness; script should check it before calling ShowRewardVideo.
     */
    public static boolean IsRewardVideoAvailable() {
        return Yodo1Advert.videoIsReady(getInstance().activity);
    }

    /**
     * Each callback is relayed to script on the GL thread through the activity from
     * MyActivityManager, not the stored activity field, because evalString has to run on the GL
     * thread.
     */
    public static void ShowRewardVideo() {
        Yodo1Advert.showVideo(getInstance().activity, new VideoCallback() {
            @Override
            public void onVideoClosed(final boolean isFinished) {
                Log.d(TAG, "onVideoClosed:" + isFinished);
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is written as a script literal; for example, a finished video
                        // produces "YouDo1AdsService.onVideoClosed(true)".
                        Cocos2dxJavascriptJavaBridge.evalString("YouDo1AdsService.onVideoClosed("+ ((isFinished) ? "true" : "false") +")");
                    }
                });
            }

            @Override
            public void onVideoShow() {
                Log.d(TAG, "onVideoShow");
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("YouDo1AdsService.onVideoShow();");
                    }
                });
            }

            @Override
            public void onVideoShowFailed(final AdErrorCode errorCode) {
                Log.d(TAG, "onVideoShowFailed:" + errorCode);
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error code's string form is passed to script as a quoted string.
                        Cocos2dxJavascriptJavaBridge.evalString("YouDo1AdsService.onVideoShowFailed(\""+ errorCode +"\");");
                    }
                });
            }

            @Override
            public void onVideoClicked() {
                Log.d(TAG, "onVideoClicked");
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("YouDo1AdsService.onVideoClicked();");
                    }
                });
            }
        });
    }

    /**
     * Show succeeded, show failed and closed are forwarded to script; clicks are only logged.
     */
    public static void ShowInterstitial() {
        Yodo1Advert.showInterstitial(getInstance().activity, new InterstitialCallback() {
            @Override
            public void onInterstitialClosed() {
                Log.d(TAG, "onInterstitialClosed");
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("YouDo1AdsService.onInterstitialClosed()");
                    }
                });
            }

            @Override
            public void onInterstitialShowSucceeded() {
                Log.d(TAG, "onInterstitialShowSucceeded");
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("YouDo1AdsService.onInterstitialShowSucceeded()");
                    }
                });
            }

            @Override
            public void onInterstitialShowFailed(AdErrorCode adErrorCode) {
                Log.d(TAG, "onInterstitialShowFailed:" + adErrorCode);
                MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error code is logged but not passed on; script only learns that the
                        // show failed.
                        Cocos2dxJavascriptJavaBridge.evalString("YouDo1AdsService.onInterstitialShowFailed()");
                    }
                });
            }

            @Override
            public void onInterstitialClicked() {
                Log.d(TAG, "onInterstitialClicked");
            }
        });
    }

    /**
     * The banner call runs on the UI thread. Of its callbacks only onBannerShow reaches script;
     * close, failure and click are only logged.
     */
    public static void ShowBanner() {
        final Activity activity = getInstance().activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Advert.ShowBanner(activity, new BannerCallback() {
                    @Override
                    public void onBannerClosed() {
                        Log.d(TAG, "onBannerClosed");
                    }

                    @Override
                    public void onBannerShow() {
                        Log.d(TAG, "onBannerShow");
                        MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("YouDo1AdsService.onBannerShow()");
                            }
                        });
                    }

                    @Override
                    public void onBannerShowFailed(AdErrorCode adErrorCode) {
                        Log.d(TAG, "onBannerShowFailed: " + adErrorCode);
                    }

                    @Override
                    public void onBannerClicked() {
                        Log.d(TAG, "onBannerClicked");
                    }
                });
            }
        });
    }

    /**
     * Like ShowBanner, this posts the SDK call to the UI thread, using the stored activity
     * captured before posting.
     */
    public static void HideBanner() {
        final Activity activity = getInstance().activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Advert.HideBanner(activity);
            }
        });
    }

    /**
     * Also runs on the UI thread, using the stored activity in the same way as HideBanner.
     */
    public static void RemoveBanner() {
        final Activity activity = getInstance().activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Advert.RemoveBanner(activity);
            }
        });
    }


}
