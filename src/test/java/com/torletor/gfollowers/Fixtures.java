package com.torletor.gfollowers;

import android.content.ContentValues;

import com.appsflyer.a_2;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.instagram.auth.Session;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.stubs.StandIns;

import org.robolectric.RuntimeEnvironment;

/**
 * Signed-in accounts for the tests, on the stand-ins.
 */
public final class Fixtures {

    /**
     * An Instagram user with a token, stored as the current account with its session. With a
     * username the account has signed in before; without, it is new.
     */
    public static AccountInfo signIn(String id, String username) throws Exception {
        StandIns.start();
        StandIns.instagram.addUser(id, "user" + id, "User " + id);
        String token = StandIns.instagram.issueToken(id);
        ContentValues values = new ContentValues();
        values.put("token", token);
        values.put("username", username);
        AccountManager.getInstance().addAccount(id, values);
        AccountManager.getInstance().setCurrentAccount(id);
        a_2.a(RuntimeEnvironment.getApplication(), new Session(id, token));
        return AccountManager.getInstance().getCurrentAccount();
    }
}
