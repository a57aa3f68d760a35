/*
 * Robolectric tests of the main screen: welcoming a new account, the balance and server
 * notifications, switching and deleting accounts in the drawer, keeping the delete question across
 * recreation, and the support and add-account buttons. Accounts are set up with Fixtures.signIn
 * and server state through StandIns.backend before the activity is built. Each test waits with
 * StandIns.await or idles the main looper before it checks views, dialogs or started intents.
 */
package com.torletor.gfollowers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torletor.gfollowers.dialog.EmailShareDialog;
import com.torletor.gfollowers.dialog.MessageDialog;
import com.torletor.gfollowers.dialog.RewardChoiceDialog;
import com.torletor.gfollowers.dialog.ThrottledDialog;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetFollowersActivityTest {

    /**
     * Tests read the same AccountManager instance that Fixtures.signIn writes to.
     */
    private final AccountManager accounts = AccountManager.getInstance();

    /**
     * Waits until the balance label has text and the progress dialog has closed, which marks the
     * end of the first load.
     */
    private static GetFollowersActivity open() throws Exception {
        final GetFollowersActivity main = Robolectric.buildActivity(GetFollowersActivity.class).setup().get();
        final TextView balance = (TextView) main.findViewById(R.id.activity_main_balance);
        StandIns.await(() -> balance.getText().length() > 0 && !main.progressDialog.isShowing());
        return main;
    }

    @Test
    public void aNewUserIsWelcomedAndTheDeviceRegistered() throws Exception {
        // A null username marks the account as new, and that starts the welcome flow.
        Fixtures.signIn("61", null);
        final GetFollowersActivity main = Robolectric.buildActivity(GetFollowersActivity.class).setup().get();
        // A new account loads twice; both loads ask from a worker thread before the main looper runs.
        Thread loads = new Thread(() -> { main.showEmailDialog(); main.showEmailDialog(); });
        loads.start();
        loads.join();
        ShadowLooper.idleMainLooper();
        // Although the two calls race, exactly one email dialog may be shown once the main looper
        // has run.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(EmailShareDialog.class::isInstance).count());
        StandIns.await(() -> Fixtures.shown(RewardChoiceDialog.class) != null);
        // The username is filled in from Instagram, and the device registration is stored under
        // registration_id in the LoginActivity preferences.
        assertEquals("user61", accounts.getCurrentAccount().getUsername());
        StandIns.await(() -> main.getSharedPreferences("LoginActivity", 0).contains("registration_id"));
    }

    @Test
    public void showsTheBalanceAndTheServerNotifications() throws Exception {
        Fixtures.signIn("62", "bob");
        // The balance and a pending notification are put on the backend before the screen opens,
        // so its first load must pick up both.
        StandIns.backend.setBalance("62", 35);
        StandIns.backend.notify("62", "Order done", "You got 10 followers");
        GetFollowersActivity main = open();
        assertEquals("35", ((TextView) main.findViewById(R.id.activity_main_balance)).getText().toString());
        assertEquals("user62", ((TextView) main.findViewById(R.id.activity_main_status)).getText().toString());
        StandIns.await(() -> Fixtures.shown(MessageDialog.class) != null);
        // The notification's first text ends up as the dialog title, because
        // MessageDialog.setMessage sets the title.
        assertEquals("Order done", ((TextView) Fixtures.shown(MessageDialog.class).findViewById(R.id.dialogTitle)).getText());
        assertNotNull(Fixtures.shown(EmailShareDialog.class));
    }

    @Test
    public void theDrawerSwitchesAndDeletesAccounts() throws Exception {
        Fixtures.signIn("63", "ann");
        Fixtures.signIn("64", "cid");
        StandIns.backend.setBalance("63", 5);
        StandIns.backend.setBalance("64", 6);
        final GetFollowersActivity main = open();
        final TextView balance = (TextView) main.findViewById(R.id.activity_main_balance);
        ListView list = (ListView) main.findViewById(R.id.accounts_list);
        // Moving to navigation item 1 first lets the checks below show that an account switch
        // brings the screen back to tab 0.
        main.titleBar.setSelectedNavigationItem(1);

        // Row 0 is account 63; the switch must update both AccountManager and the session manager.
        list.performItemClick(null, 0, 0);
        assertEquals("63", accounts.getCurrentAccount().getUserId());
        assertEquals("63", main.sessionManager.getUserId());
        StandIns.await(() -> balance.getText().toString().equals("5")
                && main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof EarnCoinsFragment);
        // The reload lands on Earn coins: the tab, the title and the header line follow.
        assertEquals(0, main.titleBar.getSelectedNavigationIndex());
        assertEquals("Earn coins", main.titleBar.getTitle().toString());
        assertEquals(View.VISIBLE, main.earnCoinsContainer.getVisibility());

        // Back to the first account: its email prompt was shown already.
        list.performItemClick(null, 1, 1);
        StandIns.await(() -> balance.getText().toString().equals("6"));
        // Two prompts in total: one for each account's first load, and none when the screen
        // returns to an account that was already prompted.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(EmailShareDialog.class::isInstance).count());

        // Deleting one of two accounts leaves one. Deleting the last starts an activity with
        // open_mode 1 and finishes this screen.
        confirmDelete(main, list, 1);
        assertEquals(1, accounts.getAccounts().size());
        confirmDelete(main, list, 0);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("open_mode", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDeleteQuestionKeepsItsTitleWhenTheScreenIsRecreated() throws Exception {
        Fixtures.signIn("66", "eve");
        ActivityController<GetFollowersActivity> controller = Robolectric.buildActivity(GetFollowersActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.accounts_list);
        // The long press opens the delete question, titled with the account's username. After
        // recreate, the fragment found by its tag must still show that title.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowLooper.idleMainLooper();
        String title = accounts.getAccounts().get(0).getUsername();

        controller.recreate();
        DialogFragment confirm = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("DeleteUserDialogFragment");
        assertEquals(title, shadowOf((AlertDialog) confirm.getDialog()).getTitle().toString());
    }

    @Test
    public void supportGetsAnEmailAndAddingAnAccountNeedsAConnection() throws Exception {
        Fixtures.signIn("65", "dan");
        GetFollowersActivity main = open();
        // The support button starts a chooser. The email intent sits in the chooser's EXTRA_INTENT
        // extra, and its text carries the username.
        main.findViewById(R.id.activity_main_downgrade).performClick();
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@gfollowers.example", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Username: user65"));

        main.findViewById(R.id.activity_main_offerwall).performClick();
        // With a connection, the add-account button starts an activity with open_mode 2.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("open_mode", 0));
        // Without an active network the same tap starts nothing and shows ThrottledDialog instead.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.activity_main_offerwall).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(Fixtures.shown(ThrottledDialog.class));
    }

    /**
     * Long-presses a row and idles so the confirmation fragment shows. It then presses the
     * positive button and idles again, so the deletion and any navigation run before the caller
     * checks.
     */
    private static void confirmDelete(GetFollowersActivity main, ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DeleteUserDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
