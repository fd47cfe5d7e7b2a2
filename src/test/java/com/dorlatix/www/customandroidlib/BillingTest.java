/*
 * Drives BillingManager through MyGoogle against a billing client that sells only products a test
 * stocks and takes payment only after payNextPurchase. It checks price lookup, a refused purchase,
 * and two paid purchases of the same product.
 */
package com.dorlatix.www.customandroidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.dorlatix.ung2.AppTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BillingTest extends AppTest {
    @Before
    public void stockAndConnect() {
        // 990000 micros stocks the product so that its business event amount comes out as 99
        // cents.
        BillingClient.stockProduct("coins_a", "inapp", "$0.99", 990000, "USD");
        MyGoogle.BillingManagerStart();
    }

    private static List<String> businessEvents() {
        // Keeps only the GameAnalytics log lines that record business events.
        return log("GameAnalytics").stream().filter(m -> m.startsWith("business ")).collect(Collectors.toList());
    }

    @Test
    public void pricesOfStockedProductsOnly() {
        // Before any query answers, the price is "-".
        assertEquals("-", MyGoogle.GetPriceBySKUID("coins_a"));
        MyGoogle.QueryDetailAsync();
        assertEquals("$0.99", MyGoogle.GetPriceBySKUID("coins_a"));
        // A product that was never stocked is not returned by the query, so it keeps the "-"
        // answer.
        assertEquals("-", MyGoogle.GetPriceBySKUID("coins_b"));
    }

    @Test
    public void unpaidPurchaseFailsAndPaidOnesAreConsumedReportedAndTold() {
        GAManager.Init("game-key", "secret-key");
        MyGoogle.QueryDetailAsync();
        MyGoogle.SetCartType("Offer");
        // Without payNextPurchase the client answers USER_CANCELED, so the product recorded at
        // launch is reported as false and no event is sent.
        MyGoogle.Purchase("coins_a", "inapp");
        assertEquals(Collections.singletonList("GooglePlayService.onPurchaseResult(\"coins_a\", false);"), script());
        assertTrue(businessEvents().isEmpty());

        ShadowLog.clear();
        BillingClient.payNextPurchase();
        MyGoogle.Purchase("coins_a", "inapp");
        // Each payNextPurchase pays only one purchase. Buying the same product twice works only
        // because the first purchase was consumed, since the client refuses an owned product.
        BillingClient.payNextPurchase();
        MyGoogle.Purchase("coins_a", "inapp");
        String told = "GooglePlayService.onPurchaseResult(\"coins_a\", true);";
        assertEquals(Arrays.asList(told, told), script());
        assertEquals(2, businessEvents().size());
        // USD and 99 come from the stocked details, "Offer" comes from SetCartType, and the
        // purchase JSON starts with "{".
        assertTrue(businessEvents().get(0), businessEvents().get(0).startsWith("business [USD, 99, inapp, coins_a, Offer, {"));
    }
}
