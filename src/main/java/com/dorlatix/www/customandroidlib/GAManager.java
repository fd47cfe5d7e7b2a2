/*
 * Wraps the GameAnalytics SDK in static methods that take plain ints and strings. Setup follows an
 * order: list-valued options are built in the shared tempStringArrays buffer with NewTempSA and
 * then AddTempS, and a ConfigureAvailable method copies that buffer into an array for the SDK.
 * Init then sets the build and starts the SDK with the activity held by MyActivityManager. Event
 * methods turn int codes into SDK enums and parse numeric strings. The parsing variants catch
 * failures and log them instead of throwing.
 */
package com.dorlatix.www.customandroidlib;

import android.util.Log;

import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;

import java.util.ArrayList;

public class GAManager {
    private static final String TAG = "GAManager";
    /**
     * Eagerly created singleton. Every member is static and no instance state exists, so callers
     * can use the static methods without it.
     */
    private static GAManager sInstance = new GAManager();

    public static GAManager getInstance() {
        return sInstance;
    }

    private GAManager() {
    }

    public static void NewTempSA() {
        // Replaces the buffer with a new empty list. It must run before the first AddTempS,
        // because the field starts out null, and before each new list, because the
        // ConfigureAvailable methods never clear it.
        tempStringArrays = new ArrayList<String>();
    }
    public static void AddTempS(String tmpS) {
        tempStringArrays.add(tmpS);
    }

    /**
     * Staging list for one SDK string-array option at a time. For example, NewTempSA,
     * AddTempS("gold"), AddTempS("gems"), then ConfigureAvailableResourceCurrencies sends a
     * two-element array.
     */
    public static ArrayList<String> tempStringArrays;

    //=============================GA Init============================

    /** Example of how to send a User ID */
    public static void ConfigureUserId(String userID) {
        Log.i(TAG, "ConfigureUserId: " + userID);
        GameAnalytics.configureUserId(userID);
    }

    /** Example of how to send a Build */
    public static void ConfigureBuild() {
        // The build value is the fixed literal shown here rather than a parameter, so changing it
        // needs a code edit.
        Log.i(TAG, "ConfigureBuild: 66");
        GameAnalytics.configureBuild("66");
    }

    /**
     * How to initialise the GameAnalytics SDK
     * NB. Custom UserId and custom Build should always be sent before init is called.
     */
    public static void Init(String gameKey, String secretKey) {
        Log.i(TAG, "Init: 66");
        // ConfigureBuild runs first so the build is set before the SDK starts, and any custom user
        // id must be configured by the caller before this call. The activity comes from
        // MyActivityManager, so setCurrentActivity must already have been called.
        ConfigureBuild();
        // Start up GA
        GameAnalytics.initializeWithGameKey(MyActivityManager.getInstance().getCurrentActivity(), gameKey, secretKey);
    }

    /** Optional: Send out info level logs to the adb logcat. Make sure to disable this once you release your game. */
    public static void SetEnabledInfoLog(boolean isOK) {
        GameAnalytics.setEnabledInfoLog(isOK);
    }

    /** Optional: Send out verbose level logs to the adb logcat. Make sure to disable this once you release your game. */
    public static void SetEnabledVerboseLog(boolean isOK) {
        GameAnalytics.setEnabledVerboseLog(isOK);
    }

    /** Optional: Sending strings together with each GA event */
    public static void ConfigureAvailableCustomDimensions01() {
        // Snapshots the buffer into a new array, so later AddTempS calls do not alter what was
        // handed over. The 02 and 03 variants repeat this pattern.
        GameAnalytics.configureAvailableCustomDimensions01(tempStringArrays.toArray(new String[tempStringArrays.size()]));
    }
    public static void ConfigureAvailableCustomDimensions02() {
        GameAnalytics.configureAvailableCustomDimensions02(tempStringArrays.toArray(new String[tempStringArrays.size()]));
    }
    public static void ConfigureAvailableCustomDimensions03() {
        GameAnalytics.configureAvailableCustomDimensions03(tempStringArrays.toArray(new String[tempStringArrays.size()]));
    }

    /** Optional: Sending resource data together with each GA event */
    public static void ConfigureAvailableResourceCurrencies() {
        Log.i(TAG, "ConfigureAvailableResourceCurrencies");
        // Builds the array from the buffer as it stands, so the buffer must hold exactly this
        // call's currency names.
        String[] currencies = tempStringArrays.toArray(new String[tempStringArrays.size()]);
        Log.i(TAG, currencies.length + currencies.toString());
        GameAnalytics.configureAvailableResourceCurrencies(currencies);
    }
    public static void ConfigureAvailableResourceItemTypes() {
        Log.i(TAG, "ConfigureAvailableResourceItemTypes");
        // Same buffer rule as the currencies method: the buffer must contain only item types when
        // this runs.
        String[] itemTypes = tempStringArrays.toArray(new String[tempStringArrays.size()]);
        Log.i(TAG, itemTypes.length + itemTypes.toString());
        GameAnalytics.configureAvailableResourceItemTypes(itemTypes);
    }

    //=============================GA Send============================

    public static void AddBusinessEventWithCurrency(String currency,int amount,String itemType, String itemId, String cartType,String receipt,String gaStore,String gaReceipt) {
        // Forwards all arguments unchanged. The amount is an int here, unlike the resource and
        // valued progression methods, which take numeric strings.
        GameAnalytics.addBusinessEventWithCurrency(currency, amount, itemType, itemId, cartType,receipt,gaStore,gaReceipt);
    }
    public static void AddResourceEventWithFlowType(int flowType,String currency,String amount, String itemType, String itemId) {
        try {
            // Parses the string amount first, so "12.5" becomes 12.5f. An unparsable value such as
            // "abc" throws NumberFormatException before any SDK call, and the handler below only
            // logs it, so the event is dropped.
            float amountFloat = Float.parseFloat(amount);
            Log.d(TAG, "AddResourceEventWithFlowType:" + flowType + " currency: " + currency + " amount: " + amountFloat + " itemType: " + itemId);
            // Converts the int flow code to the SDK enum, and the same handler catches any
            // exception from this conversion or the send.
            GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.valueOf(flowType),currency,amountFloat,itemType,itemId);
        } catch (Exception e) {
            Log.w(TAG, "AddResourceEventWithFlowType err: " + e.getMessage());
        }
    }
    //GAProgressionStatus:   0=Undefined  1=Start  2=Complete  3=Fail
    public static void AddProgressEventWithProgressionStatus(int _status, String _progression01) {
        // Maps the int status with GAProgressionStatus.valueOf using the codes listed above.
        // Unlike the string-parsing variants, this method catches no exception.
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.valueOf(_status), _progression01);
    }
    public static void AddProgressEventWithProgressionStatus2(int _status, String _progression01, String _progression02) {
        // Same as above with a second progression level. These overloads differ only in how many
        // levels they forward.
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.valueOf(_status), _progression01, _progression02);
    }
    public static void AddProgressEventWithProgressionStatus3(int _status, String _progression01, String _progression02, String _progression03) {
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.valueOf(_status), _progression01, _progression02, _progression03);
    }
    // Progression event with a numeric score
    public static void AddProgressEventWithProgressionStatusWithValue(
            int _status, String _progression01, String _score
    ) {
        try
        {
            Log.d(TAG, "AddProgressEventWithProgressionStatusWithValue:" + _status + " progression01: " + _progression01 + " valueStr: " + _score);
            // Parses the score string as a double, so "250" becomes 250.0. A bad score or status
            // throws inside this try, and the event is skipped with a warning.
            GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.valueOf(_status),_progression01,Double.parseDouble(_score));
        }
        catch (Exception e)
        {
            Log.w(TAG, "AddProgressEventWithProgressionStatusWithValue err: " + e.getMessage());
        }
    }
    //GAErrorSeverity:        0=Undefined  1=Debug  2=Info  3=Warning  4=Error  5=Critical
    public static void AddErrorEventWithSeverity(int severity, String message) {
        // Passes severity as the raw int, using the codes listed above, with no enum conversion.
        GameAnalytics.addErrorEventWithSeverity(severity, message);
    }

    public static void AddDesignEventWithEventId(String eventId) {
        Log.d(TAG, "AddDesignEventWithEventId:" + eventId);
        GameAnalytics.addDesignEventWithEventId(eventId);
    }
    /**
     * String-valued overload of the method above. The value is converted with Double.valueOf, so
     * "3" gives 3.0, and any failure is logged rather than thrown.
     */
    public static void AddDesignEventWithEventId(String eventId, String valuestring) {
        try
        {
            Log.d(TAG, "AddDesignEventWithEventId:" + eventId + " value: " + valuestring);
            GameAnalytics.addDesignEventWithEventId(eventId,Double.valueOf(valuestring));
        }
        catch (Exception e)
        {
            Log.w(TAG, "AddDesignEventWithEventId err: " + e.getMessage());
        }
    }

    //=============================配置============================

    public static void SetCustomDimension01(String message) {
        // Sets the current value of dimension 01, chosen from the list registered by
        // ConfigureAvailableCustomDimensions01. The 02 and 03 setters pair with their own lists
        // the same way.
        GameAnalytics.setCustomDimension01(message);
    }
    public static void SetCustomDimension02(String message) {
        GameAnalytics.setCustomDimension02(message);
    }
    public static void SetCustomDimension03(String message) {
        GameAnalytics.setCustomDimension03(message);
    }

    public static void SetGender(int gender) {
        // Forwards the gender as an int code with no validation.
        GameAnalytics.setGender(gender);
    }
    // The player's birth year
    public static void SetBirthYear(int pYear) {
        GameAnalytics.setBirthYear(pYear);
    }

    // The player's Facebook id
    public static void SetFacebookId(String ID) {
        GameAnalytics.setFacebookId(ID);
    }
}
