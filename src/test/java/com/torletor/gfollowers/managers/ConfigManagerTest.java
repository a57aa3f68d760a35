/*
 * Loads the app configuration from the backend and waits for the completion callback through a
 * latch, for up to ten seconds. BackendStub lists order packages in ascending order as 10/20,
 * 50/90 and 100/160 followers/coins. The test expects them reversed, with follower counts as keys
 * and coins as values, so index 0 is 100 for 160 and index 2 is 10.
 */
package com.torletor.gfollowers.managers;

import com.torletor.gfollowers.callbacks.CompletionCallback;
import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void loadsTheOrderPackagesReversedAndMarksTheSettingsLoaded() throws Exception {
        StandIns.start();
        final CountDownLatch done = new CountDownLatch(1);
        ConfigManager config = ConfigManager.getInstance();
        // Cleared first, so that isLoaded afterwards shows this load set it.
        config.loaded = false;
        config.load(RuntimeEnvironment.getApplication(), new CompletionCallback() {
            public void onComplete() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(config.isLoaded());
        assertEquals(3, config.getOrderPackages().size());
        assertEquals("100", config.getOrderPackages().get(0).getKey());
        assertEquals("160", config.getOrderPackages().get(0).getValue());
        assertEquals("10", config.getOrderPackages().get(2).getKey());
    }
}
