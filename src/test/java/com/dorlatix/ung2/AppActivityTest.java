/*
 * Checks what the start-up of AppActivity leaves in the singletons, and that stop and start reach
 * the script only after the script reports that it is ready.
 */
package com.dorlatix.ung2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorlatix.www.customandroidlib.MyActivityManager;
import com.dorlatix.www.customandroidlib.MyGoogle;
import com.dorlatix.www.customandroidlib.MyYouDo1Ads;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppActivityTest extends AppTest {
    @Test
    public void startHandsTheActivityToTheManagers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(activity, MyActivityManager.getInstance().getCurrentActivity());
        assertSame(activity, MyActivityManager.getInstance().glView.getContext());
        // Right after launch the cart type is "Shop" and a reward video counts as available,
        // though the test loaded no ad.
        assertEquals("Shop", MyGoogle.getInstance().mCartType);
        assertTrue(MyYouDo1Ads.IsRewardVideoAvailable());
    }

    @Test
    public void startAndStopReachTheScriptOnlyOnceItIsReady() {
        // AppTest resets CocosAlreadyInitOK before each launch, so these calls come before the
        // ready signal and must tell the script nothing.
        controller.pause().stop().restart();
        assertTrue(script().isEmpty());

        MyActivityManager.CocosInitOKAndOpenedMainUI();
        controller.stop().restart();
        // Once the script is ready, a stop followed by a restart gives exactly one onStop and then
        // one onStart.
        assertEquals(Arrays.asList("PersistRoot.onStop();", "PersistRoot.onStart();"), script());
    }
}
