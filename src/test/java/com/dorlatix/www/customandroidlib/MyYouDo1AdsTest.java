/*
 * Checks that the reward video, the interstitial and the banner tell the script their events in
 * order. The banner is checked as a view in the content layout, and after the activity is
 * destroyed, showing an ad fails as not initialised.
 */
package com.dorlatix.www.customandroidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dorlatix.ung2.AppTest;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MyYouDo1AdsTest extends AppTest {
    @Test
    public void rewardVideoIsShownAndWatched() {
        // A reward video counts as available at once, with nothing loaded by the test.
        assertTrue(MyYouDo1Ads.IsRewardVideoAvailable());
        MyYouDo1Ads.ShowRewardVideo();
        // The show is told first, then the close with true for a watched video.
        assertEquals(Arrays.asList("YouDo1AdsService.onVideoShow();", "YouDo1AdsService.onVideoClosed(true)"), script());
    }

    @Test
    public void interstitialIsShownAndClosed() {
        MyYouDo1Ads.LoadInterstitial();
        assertTrue(MyYouDo1Ads.IsInterstitialReady());
        // Once loaded, the interstitial is reported ready, and showing it gives the success event
        // and then the close event.
        MyYouDo1Ads.ShowInterstitial();
        assertEquals(Arrays.asList("YouDo1AdsService.onInterstitialShowSucceeded()",
                "YouDo1AdsService.onInterstitialClosed()"), script());
    }

    @Test
    public void bannerIsShownHiddenAndRemoved() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        MyYouDo1Ads.ShowBanner();
        // The banner is added as the second child of the content view, after the engine's layout.
        assertEquals(2, content.getChildCount());
        View banner = content.getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Collections.singletonList("YouDo1AdsService.onBannerShow()"), script());

        MyYouDo1Ads.HideBanner();
        // Hiding only sets GONE and keeps the view; removing takes it out of the content view,
        // which leaves one child.
        assertEquals(View.GONE, banner.getVisibility());
        MyYouDo1Ads.RemoveBanner();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void noAdAfterTheActivityIsDestroyed() {
        controller.pause().stop().destroy();
        MyYouDo1Ads.ShowRewardVideo();
        // After destroy, the only script line is the failure with "NotInitialized".
        assertEquals(Collections.singletonList("YouDo1AdsService.onVideoShowFailed(\"NotInitialized\");"), script());
    }
}
