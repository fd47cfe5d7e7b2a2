/*
 * Stand-in for the Play billing library, whose store is not rebuilt here. The store answers
 * unpaid: the connection succeeds, but it knows no product and takes no payment until a test's
 * own call stocks a product (stockProduct) or lets the next purchase be paid (payNextPurchase);
 * with neither, a purchase ends as cancelled by the user. A paid product is owned until consumed.
 * Listeners are called at once.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    private static final String TAG = "BillingClient";

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Map<String, SkuDetails> sStock = new HashMap<String, SkuDetails>();
    /** Purchase token to the product id that it owns. */
    private static final Map<String, String> sOwned = new HashMap<String, String>();
    private static boolean sPayNext;

    /** For tests only: the store sells this product from now on. */
    public static void stockProduct(String sku, String type, String price, long priceAmountMicros, String currencyCode) {
        sStock.put(sku, new SkuDetails(sku, type, price, priceAmountMicros, currencyCode));
    }

    /** For tests only: the next purchase of a stocked product is paid. */
    public static void payNextPurchase() {
        sPayNext = true;
    }

    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<SkuDetails>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = sStock.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(BillingResponse.OK, found);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSku();
        SkuDetails details = sStock.get(sku);
        List<Purchase> purchases = null;
        int responseCode;
        if (details == null || !details.getType().equals(params.getSkuType())) {
            responseCode = BillingResponse.ITEM_UNAVAILABLE;
        } else if (sOwned.containsValue(sku)) {
            responseCode = BillingResponse.ITEM_ALREADY_OWNED;
        } else if (!sPayNext) {
            responseCode = BillingResponse.USER_CANCELED;
        } else {
            sPayNext = false;
            String token = UUID.randomUUID().toString();
            sOwned.put(token, sku);
            String json = "{\"orderId\":\"" + UUID.randomUUID() + "\",\"productId\":\"" + sku
                    + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseToken\":\"" + token + "\"}";
            // The stand-in store holds no signing key: its purchases are unsigned.
            purchases = Collections.singletonList(new Purchase(sku, token, json, ""));
            responseCode = BillingResponse.OK;
        }
        Log.i(TAG, "launchBillingFlow " + sku + ": " + responseCode);
        mListener.onPurchasesUpdated(responseCode, purchases);
        return responseCode;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        boolean owned = sOwned.remove(purchaseToken) != null;
        listener.onConsumeResponse(owned ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }
}
