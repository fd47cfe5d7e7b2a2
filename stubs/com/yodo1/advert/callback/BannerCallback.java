/* Stand-in for the ad SDK's banner callback. */
package com.yodo1.advert.callback;

import com.yodo1.advert.entity.AdErrorCode;

public interface BannerCallback {
    void onBannerClosed();

    void onBannerShow();

    void onBannerShowFailed(AdErrorCode errorCode);

    void onBannerClicked();
}
