/* Stand-in for the ad SDK's error codes: why an ad could not be shown. */
package com.yodo1.advert.entity;

public enum AdErrorCode {
    /** initSDK was not called for the activity, or it was destroyed since. */
    NotInitialized
}
