/*
 * Checks GAManager against the GameAnalytics log. Staged strings and the build number must be
 * configured before init. An event whose number does not parse, or whose flow type is unknown, is
 * dropped with an error. A progression with an unknown status throws to the caller instead.
 */
package com.dorlatix.www.customandroidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dorlatix.ung2.AppTest;

import java.util.List;

import org.junit.Test;

public class GAManagerTest extends AppTest {
    @Test
    public void stagedStringsAndTheBuildReachTheSdkBeforeInit() {
        // NewTempSA starts a fresh staged list that the following configure call uses. The second
        // NewTempSA keeps "gold" out of the dimension values.
        GAManager.NewTempSA();
        GAManager.AddTempS("ninja");
        GAManager.AddTempS("pirate");
        GAManager.ConfigureAvailableCustomDimensions01();
        GAManager.NewTempSA();
        GAManager.AddTempS("gold");
        GAManager.ConfigureAvailableResourceCurrencies();
        GAManager.Init("game-key", "secret-key");

        List<String> sdk = log("GameAnalytics");
        assertTrue(sdk.contains("available_custom_01 = [ninja, pirate]"));
        assertTrue(sdk.contains("available_currencies = [gold]"));
        // The build number, 66, must be set before the SDK is initialised.
        assertTrue(sdk.indexOf("build = 66") < sdk.indexOf("initializeWithGameKey: game-key"));
    }

    @Test
    public void eventsAreSentWithTheirNumbersAndBadNumbersDropThem() {
        GAManager.Init("game-key", "secret-key");
        GAManager.SetCustomDimension01("ninja");
        // Flow type 1 is sent as Source. The next call's "abc" does not parse and is dropped.
        GAManager.AddResourceEventWithFlowType(1, "gold", "12.5", "shop", "sword");
        GAManager.AddResourceEventWithFlowType(1, "gold", "abc", "shop", "sword");
        // Flow type 7 is unknown, so this event is dropped too.
        GAManager.AddResourceEventWithFlowType(7, "gold", "1", "shop", "sword");
        // Status 2 is sent as Complete, and "150" becomes 150.0. The next call's "many" is
        // dropped.
        GAManager.AddProgressEventWithProgressionStatusWithValue(2, "world1", "150");
        GAManager.AddProgressEventWithProgressionStatusWithValue(2, "world1", "many");
        GAManager.AddDesignEventWithEventId("kill", "3");
        GAManager.AddDesignEventWithEventId("kill", "three");

        List<String> sdk = log("GameAnalytics");
        // Only lines logged after the custom dimension is set are counted, so the three sent
        // events are those from 12.5, 150 and 3.
        List<String> sent = sdk.subList(sdk.indexOf("custom_01 = ninja") + 1, sdk.size());
        assertEquals(3, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("resource [Source, gold, 12.5, shop, sword] {"));
        assertTrue(sent.get(0), sent.get(0).contains("custom_01=ninja"));
        assertTrue(sent.get(1), sent.get(1).startsWith("progression [Complete, world1, 150.0] {"));
        assertTrue(sent.get(2), sent.get(2).startsWith("design [kill, 3.0] {"));
        // Four errors come from "abc", flow type 7, "many" and "three".
        assertEquals(4, log("GAManager").stream().filter(m -> m.contains(" err: ")).count());
    }

    @Test
    public void progressionWithAnUnknownStatusThrowsToTheCaller() {
        // Status 9 throws IllegalArgumentException instead of being logged and dropped like the
        // bad numbers above.
        assertThrows(IllegalArgumentException.class,
                () -> GAManager.AddProgressEventWithProgressionStatus(9, "world1"));
    }
}
