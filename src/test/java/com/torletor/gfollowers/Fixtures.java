package com.torletor.gfollowers;

import android.content.ContentValues;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.instagram.auth.Session;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;
import com.torletor.gfollowers.stubs.StandIns;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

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
        AppHelpers.saveSession(RuntimeEnvironment.getApplication(), new Session(id, token));
        return AccountManager.getInstance().getCurrentAccount();
    }

    /**
     * Another Instagram user with two photos who ordered followers through the backend.
     */
    public static void openOrder(String id) throws Exception {
        StandIns.start();
        StandIns.instagram.addUser(id, "user" + id, "User " + id);
        StandIns.instagram.addMedia(id);
        StandIns.instagram.addMedia(id);
        AccountInfo owner = new AccountInfo(id);
        owner.setToken(StandIns.instagram.issueToken(id));
        final CompletableFuture<Integer> done = new CompletableFuture<Integer>();
        ApiClient.getInstance().placeOrder(owner, "10", new ApiCallback() {
            public void onSuccess(ApiResponse response, AccountInfo sender) {
                done.complete(response.getStatusCode());
            }

            public void onFailure(ApiResponse response, AccountInfo sender) {
                done.complete(response.getStatusCode());
            }
        });
        if (done.get(10, TimeUnit.SECONDS) != 200) {
            throw new AssertionError("order refused");
        }
    }

    /**
     * The dialogs shown so far, of the given class.
     */
    public static <T> T shown(Class<T> type) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        return null;
    }
}
