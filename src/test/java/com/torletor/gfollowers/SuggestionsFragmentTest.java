/*
 * Drives the main activity's Get followers tab through Robolectric: open signs a user in, builds
 * the activity, waits for the balance to load, switches to the tab and waits for its three-row
 * package list. The first test buys a package and checks the on-screen balance, the backend's
 * balance and the result dialog. The second checks which dialog appears when a package costs more
 * than the balance, and when the device has no network. The activity is kept in main so that tests
 * can reach its views after open returns.
 */
package com.torletor.gfollowers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.dialog.ConfirmDialog;
import com.torletor.gfollowers.dialog.FreeCoinsDialog;
import com.torletor.gfollowers.dialog.InfoDialog;
import com.torletor.gfollowers.dialog.ThrottledDialog;
import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsFragmentTest {

    private GetFollowersActivity main;

    /** The Get followers tab with its packages listed: 100, 50 and 10 followers. */
    private SuggestionsFragment open(String userId) throws Exception {
        Fixtures.signIn(userId, "ann");
        main = Robolectric.buildActivity(GetFollowersActivity.class).setup().get();
        // Waits until the progress dialog has closed and the signed-in account has a balance, so
        // the tab works with loaded coins.
        StandIns.await(() -> !main.progressDialog.isShowing() && main.accountManager.getCurrentAccount().getBalance() != null);
        main.titleBar.setSelectedNavigationItem(1);
        // Runs pending main-thread work so the tab's fragment is attached before it is looked up.
        ShadowLooper.idleMainLooper();
        final SuggestionsFragment tab = (SuggestionsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        StandIns.await(() -> tab.listView.isShown() && tab.listView.getCount() == 3);
        return tab;
    }

    @Test
    public void buyingAPackSpendsItsCoins() throws Exception {
        SuggestionsFragment tab = open("91");
        assertEquals(View.VISIBLE, main.suggestionsContainer.getVisibility());
        // Position 2 is the last row, the 10-follower package. BackendStub starts a new user at 20
        // coins and prices that package at 20, which gives the expected balance of 0.
        tab.listView.performItemClick(null, 2, 2);
        Fixtures.shown(ConfirmDialog.class).findViewById(R.id.btnPositive).performClick();

        final TextView balance = (TextView) main.findViewById(R.id.activity_main_balance);
        StandIns.await(() -> balance.getText().toString().equals("0") && Fixtures.shown(InfoDialog.class) != null);
        assertEquals(0, StandIns.backend.balance("91"));
        assertTrue(((TextView) Fixtures.shown(InfoDialog.class).findViewById(R.id.dialogMessage)).getText().toString().contains("order"));
    }

    @Test
    public void aPackBeyondTheBalanceOffersFreeCoinsAndOfflineNothingIsBought() throws Exception {
        SuggestionsFragment tab = open("92");
        // Position 0 is the 100-follower package at 160 coins, more than a new user's 20.
        tab.listView.performItemClick(null, 0, 0);
        assertNotNull(Fixtures.shown(FreeCoinsDialog.class));

        // With no active network, the next click is expected to show the throttled dialog and no
        // confirmation.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tab.listView.performItemClick(null, 2, 2);
        assertNotNull(Fixtures.shown(ThrottledDialog.class));
        assertNull(Fixtures.shown(ConfirmDialog.class));
    }
}
