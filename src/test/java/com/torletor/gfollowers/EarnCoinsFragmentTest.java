/*
 * Robolectric tests of the Earn coins tab against the StandIns backend and Instagram. Each test
 * signs in a user, opens orders from other users and waits until the tab shows the first of them,
 * then drives the follow, skip and photo controls. The tests poll with StandIns.await because
 * server replies arrive asynchronously.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.torletor.gfollowers.dialog.GetCoinsDialog;
import com.torletor.gfollowers.dialog.InfoDialog;
import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarnCoinsFragmentTest {

    private GetFollowersActivity main;

    /**
     * Clears every order before each test, so that orders opened by earlier tests cannot change
     * which user appears first.
     */
    @Before
    public void nobodyElseOrdered() throws Exception {
        StandIns.start();
        StandIns.backend.clearOrders();
    }

    /** The Earn coins tab once it shows the given user. */
    private EarnCoinsFragment showing(final String username) throws Exception {
        // The tab counts as ready only when the name matches, the buttons are visible and the
        // progress dialog has closed; checking the name alone could race the rest of the load.
        main = Robolectric.buildActivity(GetFollowersActivity.class).setup().get();
        StandIns.await(() -> username.equals(fragment().txtUsername.getText().toString())
                && fragment().buttonsLayout.isShown() && !main.progressDialog.isShowing());
        return fragment();
    }

    private EarnCoinsFragment fragment() {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return (EarnCoinsFragment) fragment;
    }

    @Test
    public void followingAUserOnInstagramIsPaidByTheBackend() throws Exception {
        Fixtures.signIn("71", "ann");
        Fixtures.openOrder("72");
        final EarnCoinsFragment earn = showing("user72");
        // openOrder gives each user two photos, so a count of 2 means all of user72's photos are
        // laid out.
        StandIns.await(() -> earn.photosContainer.getChildCount() == 2);

        earn.btnFollow.performClick();
        final TextView balance = (TextView) main.findViewById(R.id.activity_main_balance);
        // The label only reaches 22 after the follow has been paid. The test then checks that
        // Instagram records the follow, that the backend's balance agrees and that the get-coins
        // dialog appeared.
        StandIns.await(() -> balance.getText().toString().equals("22"));
        assertEquals(true, StandIns.instagram.follows("71", "72"));
        assertEquals(22, StandIns.backend.balance("71"));
        assertNotNull(Fixtures.shown(GetCoinsDialog.class));
    }

    @Test
    public void skipShowsTheNextUserAndAPhotoTapOpensTheViewer() throws Exception {
        Fixtures.signIn("73", "bob");
        Fixtures.openOrder("74");
        Fixtures.openOrder("75");
        final EarnCoinsFragment earn = showing("user74");
        earn.btnSkip.performClick();
        StandIns.await(() -> earn.txtUsername.getText().toString().equals("user75")
                && earn.photosContainer.getChildCount() >= 2);

        // Photo views are tagged with their index, so tag 1 is the second photo. The viewer must
        // open at that position with both photos in its list.
        earn.photosContainer.findViewWithTag(1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("item_position", -1));
        assertEquals(2, viewer.getParcelableArrayListExtra("data_list").size());
    }

    @Test
    public void skipsPastTheEndWhileUsersLoadStopAtTheReplysLastUser() throws Exception {
        Fixtures.signIn("78", "dee");
        Fixtures.openOrder("79");
        Fixtures.openOrder("80");
        final EarnCoinsFragment earn = showing("user79");
        StandIns.instagram.follow("78", "80");
        // The backend answers the load that the first skip starts only after all three skips.
        synchronized (StandIns.backend) {
            earn.btnSkip.performClick();
            earn.btnSkip.performClick();
            earn.btnSkip.performClick();
        }
        // The tab must settle on user79 at index 2, the last user of the reply, instead of running
        // past the end while three skips outrun one load.
        StandIns.await(() -> earn.txtUsername.getText().toString().equals("user79") && !earn.isLoading);
        assertEquals(2, earn.currentIndex);
    }

    @Test
    public void instagramsFollowLimitStopsFollowing() throws Exception {
        Fixtures.signIn("76", "cid");
        Fixtures.openOrder("77");
        final EarnCoinsFragment earn = showing("user77");
        // A limit of 0 makes the next follow fail; the finally block restores an unlimited limit
        // so later tests can still follow.
        StandIns.instagram.setFollowLimit(0);
        try {
            earn.btnFollow.performClick();
            StandIns.await(() -> Fixtures.shown(InfoDialog.class) != null);
            assertFalse(earn.isFollowAllowed());
            assertFalse(StandIns.instagram.follows("76", "77"));
        } finally {
            StandIns.instagram.setFollowLimit(Integer.MAX_VALUE);
        }
    }
}
