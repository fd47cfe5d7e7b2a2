/* Stand-in for the ad SDK's interstitial callback. */
package com.yodo1.advert.callback;

import com.yodo1.advert.entity.AdErrorCode;

public interface InterstitialCallback {
    void onInterstitialClosed();

    void onInterstitialShowSucceeded();

    void onInterstitialShowFailed(AdErrorCode errorCode);

    void onInterstitialClicked();
}
