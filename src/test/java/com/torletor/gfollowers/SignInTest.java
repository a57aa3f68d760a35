/*
 * An end-to-end Robolectric test of a first sign-in. The login button's dialog completes the
 * sign-in, and the main screen is started. The token must stay out of the dialog's log, and the
 * main screen must show the balance the backend holds.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.widget.TextView;

import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signsInThroughTheStandInsAndShowsTheBackendBalance() throws Exception {
        StandIns.start();
        StandIns.instagram.addUser("501", "ann", "Ann Lee");
        // signInNext makes the next sign-in dialog sign in as user 501.
        StandIns.instagram.signInNext("501");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIns.await(() -> login.instagramAuth != null);

        login.findViewById(R.id.btn_login).performClick();
        StandIns.browse(ShadowDialog.getLatestDialog());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(GetFollowersActivity.class.getName(), next.getComponent().getClassName());
        String token = AccountManager.getInstance().findAccount("501").getToken();
        // No message logged under the dialog's tag may contain the token stored for 501.
        assertTrue(ShadowLog.getLogsForTag("IG_LoginDialog").stream().noneMatch(log -> log.msg.contains(token)));
        // The main screen is built from the intent the login screen started, so it receives the
        // same extras.
        final GetFollowersActivity main = Robolectric.buildActivity(GetFollowersActivity.class, next).setup().get();
        final TextView balance = (TextView) main.findViewById(R.id.activity_main_balance);
        StandIns.await(() -> balance.getText().toString().equals(String.valueOf(StandIns.backend.balance("501"))));
    }
}
