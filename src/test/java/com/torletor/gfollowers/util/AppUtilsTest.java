/*
 * Tests token validation against replies built in memory, and also the random string generator. A
 * 401 from the backend nulls the stored token and opens the login screen only the first time. An
 * Instagram reply with error type OAuthAccessTokenException nulls the token and shows a dialog,
 * while other error replies are let through. ConfigFlags' loaded flag is cleared after each test
 * so that one test's value does not carry into the next.
 */
package com.torletor.gfollowers.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torletor.gfollowers.Fixtures;
import com.torletor.gfollowers.LoginActivity;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.dialog.GuardedInfoDialog;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ConfigFlags;
import com.torletor.gfollowers.net.http.ApiResponse;

import org.apache.http.ProtocolVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Wraps a plain HTTP/1.1 Apache response that has the given status, an empty reason phrase and
     * the body as a string entity.
     */
    private static ApiResponse reply(int status, String body) throws Exception {
        BasicHttpResponse response = new BasicHttpResponse(new ProtocolVersion("HTTP", 1, 1), status, "");
        response.setEntity(new StringEntity(body));
        return new ApiResponse(response);
    }

    @After
    public void clearGuard() {
        ConfigFlags.setLoaded(false);
    }

    @Test
    public void randomStringsHaveTheAskedLength() {
        assertEquals(5, new RandomStringGenerator(5).nextString().length());
    }

    @Test
    public void aBackend401NullsTheTokenAndSignsInAgainOnce() throws Exception {
        AccountInfo account = Fixtures.signIn("31", "ann");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(AppUtils.validateToken(activity, reply(401, "{}"), account));
        // The token is expected to be the text "null", not a Java null.
        assertEquals("null", AccountManager.getInstance().findAccount("31").getToken());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("open_mode", 0));

        // A second 401 for the same account still returns false but starts no further activity.
        assertFalse(AppUtils.validateToken(activity, reply(401, "{}"), account));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anInstagramTokenErrorShowsTheGuardedDialogOtherErrorsPass() throws Exception {
        AccountInfo account = Fixtures.signIn("32", "bob");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A 400 with a different error type and a 429 both return true.
        assertTrue(AppUtils.validateToken(activity, reply(400, "{\"meta\":{\"error_type\":\"APIError\"}}"), account));
        assertTrue(AppUtils.validateToken(activity, reply(429, "{}"), account));
        assertFalse(AppUtils.validateToken(activity,
                reply(400, "{\"meta\":{\"error_type\":\"OAuthAccessTokenException\"}}"), account));
        // Runs queued main-thread work before the dialog is looked up.
        ShadowLooper.idleMainLooper();
        GuardedInfoDialog dialog = Fixtures.shown(GuardedInfoDialog.class);
        assertNotNull(dialog);
        assertEquals("null", AccountManager.getInstance().findAccount("32").getToken());

        assertEquals("OK", ((TextView) dialog.getDialog().findViewById(com.torletor.gfollowers.R.id.btnText)).getText().toString());
        // The click goes to the button's layout, after which the test expects the config loaded
        // flag to be false.
        dialog.getDialog().findViewById(com.torletor.gfollowers.R.id.btnLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ConfigFlags.isLoaded());
    }
}
