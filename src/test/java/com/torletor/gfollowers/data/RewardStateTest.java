/*
 * Checks that a refresh replaces locally set reward values with those from the backend's status
 * reply. It also checks that the refresh tells the free-coins screen, counted by a local broadcast
 * receiver on that screen's update action.
 */
package com.torletor.gfollowers.data;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.torletor.gfollowers.Fixtures;
import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardStateTest {

    private int broadcasts;

    @Test
    public void refreshReadsTheStatusReplyAndTellsTheFreeCoinsScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fixtures.signIn("41", "ann");
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter("action.update.ui.GetFreeCoins"));
        RewardState state = RewardState.getInstance();
        // These values are overwritten by the refresh, so the later 0 and "null" show that the
        // reply was read.
        state.setTwitterFollowCount(activity, 3);
        state.setEmail(activity, "old@example.com");

        state.refresh(activity);
        // One for each setter, then the refresh's.
        StandIns.await(() -> broadcasts == 3);
        assertEquals(0, state.getTwitterFollowCount());
        // The status reply carries a JSON null email for a user who never gave one, and the test
        // expects the text "null".
        assertEquals("null", state.getEmail());
        assertTrue(state.hasDailyReward());
        assertTrue(state.isPostDailyPhotoAllowed());

        // The flag is checked right after the call, without waiting for any reply.
        state.claimDailyReward(activity, true);
        assertFalse(state.hasDailyReward());
    }
}
