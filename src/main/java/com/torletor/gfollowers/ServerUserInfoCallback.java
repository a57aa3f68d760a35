/*
 * Applies the app server's record for a user. It stores short_link under the id given in the
 * reply. If that id is the current account, it shows the email dialog when email is the text
 * "null", updates the balance and updates the drawer. onUserInfoUpdated runs whether parsing
 * succeeds or fails. It does not run for a null response or on failure. Failures go to
 * handleHttpError after validateToken returns true.
 */
package com.torletor.gfollowers;

import android.content.ContentValues;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.util.AppUtils;
import com.torletor.gfollowers.util.Logger;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerUserInfoCallback implements ApiCallback {
    private GetFollowersActivity activity;

    ServerUserInfoCallback(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse response, AccountInfo account) {
        if (response != null) {
            try {
                JSONObject data = JSONObjectInstrumentation.init(response.getBody());

                // A reply without "id" throws here, before anything is stored.
                String userId = data.getString("id");

                ContentValues cv = new ContentValues();
                cv.put("short_link", data.getString("short_link"));
                // short_link is stored for any id in the reply, even one that is not the current
                // account.
                activity.accountManager.updateAccount(userId, cv);

                if (activity.accountManager.getCurrentAccount().getUserId().equals(userId)) {
                    String email = data.getString("email");
                    // A JSON null read through getString comes back as the text "null", so this
                    // test catches an email that was never set.
                    if (email.equals("null")) {
                        activity.showEmailDialog();
                    }

                    // The balance is passed as the server's string, unparsed.
                    activity.updateBalance(userId, data.getString("balance"));
                    Logger.log("GetFolloverActivity", "Reffresh NavDrawer from getUserInfoFromServerListener");
                    activity.updateNavDrawer();
                }

                activity.onUserInfoUpdated();
            }
            catch (JSONException e) {
                e.printStackTrace();
                // A reply without one of the fields still ends the load.
                activity.onUserInfoUpdated();
            }
        }
    }

    @Override
    public final void onFailure(ApiResponse response, AccountInfo account) {
        if (AppUtils.validateToken(activity, response, account)) {
            AppUtils.handleHttpError(activity, response);
        }
    }
}
