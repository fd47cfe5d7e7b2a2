/* Stand-in for the Play billing library's purchase. */
package com.android.billingclient.api;

public class Purchase {
    private final String mSku;
    private final String mPurchaseToken;
    private final String mOriginalJson;
    private final String mSignature;

    /**
     * Unlike the library, sku and token are not read from the JSON.
     */
    Purchase(String sku, String purchaseToken, String originalJson, String signature) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
        mOriginalJson = originalJson;
        mSignature = signature;
    }

    public String getSku() {
        return mSku;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }
}
