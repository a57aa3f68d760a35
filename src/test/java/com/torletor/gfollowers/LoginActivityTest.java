/*
 * Robolectric tests of the sign-in screen: a refused Instagram sign-in, a stored session that
 * skips sign-in, and open mode 2 signing an existing account in again. Each test waits until the
 * activity has set up instagramAuth or shown its login dialog before acting. It then hands the
 * shown dialog to StandIns.browse to complete the sign-in.
 */
package com.torletor.gfollowers;

import android.content.Intent;

import com.torletor.gfollowers.instagram.auth.LoginDialog;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aRefusedSignInShowsItsDescriptionAndStoresNothing() throws Exception {
        StandIns.start();
        // refuseNext makes the next sign-in fail with this description, which must reach the user
        // unchanged as a toast.
        StandIns.instagram.refuseNext("The user denied your request.");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIns.await(() -> login.instagramAuth != null);

        login.findViewById(R.id.btn_login).performClick();
        StandIns.browse(ShadowDialog.getLatestDialog());
        assertEquals("The user denied your request.", ShadowToast.getTextOfLatestToast());
        // A refusal must store no account, start no activity and close the progress dialog.
        assertTrue(AccountManager.getInstance().getAccounts().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.progressDialog.isShowing());
    }

    @Test
    public void aStoredSessionGoesStraightToTheMainScreen() throws Exception {
        Fixtures.signIn("51", "ann");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a session saved by Fixtures.signIn, the screen starts GetFollowersActivity and
        // finishes without any input.
        StandIns.await(() -> login.isFinishing());
        assertEquals(GetFollowersActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("51", AccountManager.getInstance().getCurrentAccount().getUserId());
    }

    @Test
    public void openMode2SignsInAgainAndCloses() throws Exception {
        // Signing in again must replace account 52's old token, and the screen must close without
        // starting anything.
        String oldToken = Fixtures.signIn("52", "bob").getToken();
        StandIns.instagram.signInNext("52");
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("open_mode", 2);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        StandIns.await(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);

        StandIns.browse(ShadowDialog.getLatestDialog());
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNotEquals(oldToken, AccountManager.getInstance().findAccount("52").getToken());
    }
}
