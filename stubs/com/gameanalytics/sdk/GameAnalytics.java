/*
 * Stand-in for the analytics SDK, whose server is not rebuilt here. It keeps what is configured,
 * drops (with a warning) each event sent before initializeWithGameKey, and after it writes each
 * event to the log under this class's tag as it would be sent: its kind, its fields and all that
 * is configured at that time (build, user id, custom dimensions, gender, birth year, ...).
 */
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static final Map<String, String> sSettings = new LinkedHashMap<String, String>();
    private static boolean sInitialized;

    private static void keep(String name, Object value) {
        String text = value instanceof String[] ? Arrays.toString((String[]) value) : String.valueOf(value);
        Log.i(TAG, name + " = " + text);
        sSettings.put(name, text);
    }

    private static void send(String kind, Object... fields) {
        if (!sInitialized) {
            Log.w(TAG, kind + " event dropped: initializeWithGameKey was not called");
            return;
        }
        Log.i(TAG, kind + " " + Arrays.toString(fields) + " " + sSettings);
    }

    /**
     * This stub keeps a user id, build or list of available values whenever it is called, while
     * the analytics SDK ignores such configure calls once it is initialised.
     */
    public static void configureUserId(String userId) {
        keep("user_id", userId);
    }

    public static void configureBuild(String build) {
        keep("build", build);
    }

    /**
     * The analytics SDK checks the game and secret keys before it starts, but this stub ignores
     * the activity and the secret key and counts as initialised for any game key.
     */
    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        Log.i(TAG, "initializeWithGameKey: " + gameKey);
        sInitialized = true;
    }

    public static void setEnabledInfoLog(boolean enabled) {
        keep("info_log", enabled);
    }

    public static void setEnabledVerboseLog(boolean enabled) {
        keep("verbose_log", enabled);
    }

    public static void configureAvailableCustomDimensions01(String[] values) {
        keep("available_custom_01", values);
    }

    public static void configureAvailableCustomDimensions02(String[] values) {
        keep("available_custom_02", values);
    }

    public static void configureAvailableCustomDimensions03(String[] values) {
        keep("available_custom_03", values);
    }

    public static void configureAvailableResourceCurrencies(String[] values) {
        keep("available_currencies", values);
    }

    public static void configureAvailableResourceItemTypes(String[] values) {
        keep("available_item_types", values);
    }

    public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
            String cartType, String receipt, String store, String signature) {
        send("business", currency, amount, itemType, itemId, cartType, receipt, store, signature);
    }

    public static void addResourceEventWithFlowType(GAResourceFlowType flowType, String currency, float amount,
            String itemType, String itemId) {
        send("resource", flowType, currency, amount, itemType, itemId);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01) {
        send("progression", status, progression01);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01,
            String progression02) {
        send("progression", status, progression01, progression02);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01,
            String progression02, String progression03) {
        send("progression", status, progression01, progression02, progression03);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01,
            double score) {
        send("progression", status, progression01, score);
    }

    public static void addErrorEventWithSeverity(int severity, String message) {
        send("error", severity, message);
    }

    public static void addDesignEventWithEventId(String eventId) {
        send("design", eventId);
    }

    public static void addDesignEventWithEventId(String eventId, double value) {
        send("design", eventId, value);
    }

    /**
     * Any value is kept here, even one that is not among the configured available values, which
     * the analytics SDK rejects.
     */
    public static void setCustomDimension01(String value) {
        keep("custom_01", value);
    }

    public static void setCustomDimension02(String value) {
        keep("custom_02", value);
    }

    public static void setCustomDimension03(String value) {
        keep("custom_03", value);
    }

    public static void setGender(int gender) {
        keep("gender", gender);
    }

    public static void setBirthYear(int birthYear) {
        keep("birth_year", birthYear);
    }

    public static void setFacebookId(String facebookId) {
        keep("facebook_id", facebookId);
    }
}
