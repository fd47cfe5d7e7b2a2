/* Stand-in for the ad SDK's reward video callback. */
package com.yodo1.advert.callback;

import com.yodo1.advert.entity.AdErrorCode;

public interface VideoCallback {
    /** finished: the video was watched to the end. */
    void onVideoClosed(boolean finished);

    void onVideoShow();

    void onVideoShowFailed(AdErrorCode errorCode);

    void onVideoClicked();
}
