/*
 * Wraps one billing client for the activity it is built with. StartServiceConnection connects,
 * querySkuDetailsAsync fills two maps keyed by product id (full details and price text), and
 * initiatePurchaseFlow records the product and opens the store's flow. The store answers through
 * onPurchasesUpdated, which consumes each purchase, sends a business event built from the queried
 * details, and tells the script every outcome on the GL thread. A product's details must come from
 * a successful query before it is bought, or its purchase still succeeds but sends no business
 * event.
 */
package com.dorlatix.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dorlatix.www.customandroidlib.GAManager;
import com.dorlatix.www.customandroidlib.MyActivityManager;
import com.dorlatix.www.customandroidlib.MyGoogle;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Play billing for MyGoogle: the connection, the product prices and the purchase flow. Every
 * product is consumable, so a paid purchase is consumed (it can be bought again), reported to
 * GameAnalytics and told to the script as GooglePlayService.onPurchaseResult.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";

    private final Activity mActivity;
    private final BillingClient mBillingClient;
    /** Product id to its details, from the last queries. */
    private final HashMap<String, SkuDetails> mSkuDetailsMap = new HashMap<String, SkuDetails>();
    /** The product of the purchase flow under way; a failed flow reports no product itself. */
    private String mPurchasingSkuId;

    /** Product id to price text, read by MyGoogle.GetPriceBySKUID; null until a query answers. */
    public HashMap<String, String> skuIdPriceMap;

    /**
     * Registers this object as the client's purchase listener, so every purchase outcome arrives
     * in onPurchasesUpdated.
     */
    public BillingManager(Activity activity) {
        mActivity = activity;
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).build();
    }

    /**
     * The setup result and any later disconnection are only logged. No field records the
     * connection state, so the other methods do not check it before calling the client.
     */
    public void StartServiceConnection() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.i(TAG, "onBillingSetupFinished: " + responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    public void querySkuDetailsAsync(String itemType, List<String> skuList) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode);
                // A failed query or a null list leaves both maps as they were, so prices from an
                // earlier answer stay readable. If no query has succeeded yet, skuIdPriceMap is
                // still null.
                if (responseCode != BillingResponse.OK || skuDetailsList == null) {
                    return;
                }
                // Created on the first successful answer, even when that answer holds no products,
                // so the map may exist but be empty.
                if (skuIdPriceMap == null) {
                    skuIdPriceMap = new HashMap<String, String>();
                }
                // A product that comes back in a later query replaces its earlier details and
                // price.
                for (SkuDetails details : skuDetailsList) {
                    mSkuDetailsMap.put(details.getSku(), details);
                    skuIdPriceMap.put(details.getSku(), details.getPrice());
                }
            }
        });
    }

    public void initiatePurchaseFlow(String skuId, String type) {
        // Set before the launch because the failure path of onPurchasesUpdated reads it. A second
        // launch before the first answer overwrites it, so a failure is then reported for the
        // later product.
        mPurchasingSkuId = skuId;
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(skuId).setType(type).build();
        mBillingClient.launchBillingFlow(mActivity, params);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        Log.i(TAG, "onPurchasesUpdated: " + responseCode);
        // Any code other than OK, or OK with a null list, is a failure, reported as false for the
        // recorded product. With no flow started, that product is null and the script receives
        // "null" as the product.
        if (responseCode != BillingResponse.OK || purchases == null) {
            onPurchaseResult(mPurchasingSkuId, false);
            return;
        }
        // Each purchase gets its own consume, and each consume answer makes its own script call,
        // so two purchases in one update give two results.
        for (final Purchase purchase : purchases) {
            mBillingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(int consumeResponseCode, String purchaseToken) {
                    Log.i(TAG, "onConsumeResponse: " + purchase.getSku() + " / " + consumeResponseCode);
                    // Only a successful consume sends a business event. A failed consume is still
                    // told to the script, as false.
                    if (consumeResponseCode == BillingResponse.OK) {
                        addBusinessEvent(purchase);
                    }
                    onPurchaseResult(purchase.getSku(), consumeResponseCode == BillingResponse.OK);
                }
            });
        }
    }

    private void addBusinessEvent(Purchase purchase) {
        SkuDetails details = mSkuDetailsMap.get(purchase.getSku());
        // Details are missing when the product was in no successful query. The event is skipped
        // with a warning, but the purchase is still reported as a success.
        if (details == null) {
            Log.w(TAG, "no details for " + purchase.getSku() + ": no business event");
            return;
        }
        // GameAnalytics takes the amount in cents; the store gives millionths of the currency.
        int amount = (int) (details.getPriceAmountMicros() / 10000);
        // The division truncates, so 990000 micros gives 99 and 995000 also gives 99. The cart
        // type is read from MyGoogle when the consume answers.
        GAManager.AddBusinessEventWithCurrency(details.getPriceCurrencyCode(), amount, details.getType(),
                purchase.getSku(), MyGoogle.getInstance().mCartType, purchase.getOriginalJson(), "google_play",
                purchase.getSignature());
    }

    /**
     * For ("coins_a", true) this evaluates GooglePlayService.onPurchaseResult("coins_a", true); in
     * the script.
     */
    private void onPurchaseResult(final String skuId, final boolean success) {
        // Evaluation is posted to the engine's GL thread of the current activity rather than run
        // on the billing callback's thread.
        MyActivityManager.getInstance().getCurrentActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        "GooglePlayService.onPurchaseResult(\"" + skuId + "\", " + success + ");");
            }
        });
    }
}
