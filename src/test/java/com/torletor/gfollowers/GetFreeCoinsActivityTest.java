/*
 * Robolectric tests of the free coins screen's task list: the daily bonus and follow reward, the
 * email task, and the invite and follow-users rows. Each test signs in with a local balance of 20
 * and waits for the screen's first refresh broadcast. It then taps rows by position and checks the
 * balance label, the backend and the dialogs shown.
 */
package com.torletor.gfollowers;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torletor.gfollowers.data.PostInfo;
import com.torletor.gfollowers.dialog.ConfirmUsernameDialog;
import com.torletor.gfollowers.dialog.EmailShareDialog;
import com.torletor.gfollowers.dialog.FollowRewardDialog;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetFreeCoinsActivityTest {

    /**
     * Counts refresh broadcasts; open waits for the first one as the sign that the reward state
     * has arrived.
     */
    private int refreshed;
    private GetFreeCoinsActivity activity;
    private TextView balance;

    /** The free coins screen once the reward state has arrived. */
    private ListView open(String userId) throws Exception {
        Fixtures.signIn(userId, "ann");
        // The receiver is registered before the activity is built, so the first broadcast cannot
        // be missed.
        AccountManager.getInstance().updateBalance(userId, "20");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                refreshed++;
            }
        }, new IntentFilter("action.update.ui.GetFreeCoins"));
        activity = Robolectric.buildActivity(GetFreeCoinsActivity.class).setup().get();
        StandIns.await(() -> refreshed == 1);
        balance = (TextView) activity.findViewById(R.id.activity_main_balance);
        return (ListView) activity.findViewById(R.id.tasks_list);
    }

    private static void tap(ListView list, int position) {
        // Builds the row's view through the adapter and passes it, with the position as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void theDailyBonusPaysThenFollowingUsOnInstagramPaysAgain() throws Exception {
        // The user that the follow reward follows has to exist for that follow to succeed; the
        // final assertion checks id 1000.
        StandIns.instagram.addUser("1000", "igfollowersapp", "GFollowers");
        ListView list = open("93");
        tap(list, 0);
        // The bonus takes the balance from 20 to 30. A second tap on row 0 must leave the backend
        // balance at 30.
        StandIns.await(() -> balance.getText().toString().equals("30") && Fixtures.shown(FollowRewardDialog.class) != null);
        tap(list, 0);
        assertEquals(30, StandIns.backend.balance("93"));

        Fixtures.shown(FollowRewardDialog.class).findViewById(R.id.follow_on_instagram).performClick();
        // The follow from the reward dialog pays 10 more, giving 40.
        StandIns.await(() -> balance.getText().toString().equals("40"));
        assertTrue(StandIns.instagram.follows("93", "1000"));
    }

    @Test
    public void theEmailTaskSendsTheAddress() throws Exception {
        ListView list = open("94");
        tap(list, 2);
        EmailShareDialog dialog = Fixtures.shown(EmailShareDialog.class);
        EditText email = (EditText) dialog.findViewById(R.id.emailInput);
        // An invalid address keeps the dialog open. A valid one is stored, pays 10 and marks the
        // email row inactive.
        email.setText("not an email");
        dialog.findViewById(R.id.btnPositive).performClick();
        assertTrue(dialog.isShowing());

        email.setText("ann@example.com");
        dialog.findViewById(R.id.btnPositive).performClick();
        StandIns.await(() -> balance.getText().toString().equals("30"));
        assertEquals("ann@example.com", activity.rewardState.getEmail());
        assertFalse(((PostInfo) list.getAdapter().getItem(2)).active);
    }

    @Test
    public void invitingSendsTheProfileLinkAndFollowUsersClosesTheScreen() throws Exception {
        ListView list = open("96");
        ContentValues link = new ContentValues();
        link.put("short_link", "http://s/96");
        AccountManager.getInstance().updateAccount("96", link);
        // Row 4 is the invite row. Its yes button starts an SMS intent holding the short link set
        // above and closes the dialog.
        tap(list, 4);
        ConfirmUsernameDialog invite = Fixtures.shown(ConfirmUsernameDialog.class);
        invite.findViewById(R.id.conf_user_yes).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("http://s/96"));
        assertFalse(invite.isShowing());

        // Row 5 finishes this screen.
        tap(list, 5);
        assertTrue(activity.isFinishing());
    }
}
