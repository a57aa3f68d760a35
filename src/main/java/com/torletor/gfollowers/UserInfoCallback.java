/*
 * Applies the profile reply to the stored accounts. It reads "data" and its "counts", then writes
 * the profile fields to the account with that id. The session token is added only when the
 * session's user id matches. The drawer is updated if the reply is for the current account.
 * Afterwards, a new user is welcomed; any other user gets onUserInfoUpdated and the earn tab.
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

final class UserInfoCallback implements ApiCallback {
    private GetFollowersActivity activity;

    UserInfoCallback(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse response, AccountInfo account) {
        try {
            // Evaluated before updateAccount, so the new-user decision reflects the stored state
            // from before this reply. The later log call evaluates it again after the update.
            boolean showReward = activity.checkIsNewUser(activity.accountManager.getCurrentAccount());
            // The body must be an object holding a "data" object, which in turn holds "counts". A
            // missing key throws, which leaves the account unchanged and skips both the welcome
            // and the tab switch.
            JSONObject data = JSONObjectInstrumentation.init(response.getBody()).getJSONObject("data");
            JSONObject counts = data.getJSONObject("counts");
            String userId = data.getString("id");

            ContentValues cv = new ContentValues();
            cv.put("user_id", userId);
            cv.put("username", data.getString("username"));
            cv.put("user_full_name", data.getString("full_name"));
            cv.put("user_pic", data.getString("profile_picture"));
            // The count named "follows" is stored under the "followers" column, while
            // "followed_by" keeps its own name.
            cv.put("followers", counts.getString("follows"));
            cv.put("followed_by", counts.getString("followed_by"));
            cv.put("media", counts.getString("media"));
            // The token is attached only for the session's own user, so updating another account
            // never writes the session token into it.
            if (activity.sessionManager.getUserId().equals(userId)) {
                cv.put("token", activity.sessionManager.getAccessToken());
            }
            activity.accountManager.updateAccount(userId, cv);

            if (activity.accountManager.getCurrentAccount().getUserId().equals(userId)) {
                Logger.log("GetFolloverActivity", "Reffresh NavDrawer from getInfoListener");
                activity.updateNavDrawer();
            }

            Logger.log("GetFolloverActivity", "checkIsNewUser getInfoListener: " + activity.checkIsNewUser(activity.accountManager.getCurrentAccount()));

            if (showReward) {
                activity.welcomeNewUser();
            } else {
                activity.onUserInfoUpdated();
                activity.selectTab(R.id.tab_earn);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiResponse response, AccountInfo account) {
        // An error is handled only when validateToken returns true for this response and account.
        if (AppUtils.validateToken(activity, response, account)) {
            AppUtils.handleHttpError(activity, response);
        }
    }
}
