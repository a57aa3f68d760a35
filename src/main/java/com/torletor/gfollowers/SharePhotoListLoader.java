/*
 * Parses users from the "data" array of a JSON reply into TitledPair entries on the activity's
 * users list, then calls showUsers. Each pair holds the user id and username, with the profile
 * picture URL stored as its title, which SharePhotoPopulateTask later loads as the avatar. A body
 * without a "data" array still reaches showUsers through the catch block. On failure it shows the
 * notify dialog when the token check passes and the activity is active.
 */
package com.torletor.gfollowers;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.data.TitledPair;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;
import com.torletor.gfollowers.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SharePhotoListLoader implements ApiCallback {

    private SharePhotoActivity activity;

    SharePhotoListLoader(final SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final ApiResponse result, final AccountInfo account) {
        try {
            // A body that is not a JSON object throws before any user is added, so showUsers then
            // sees users as it already was.
            JSONObject jsonObject = JSONObjectInstrumentation.init(result.getBody());

            JSONObject dataObject;
            String userId;
            String userName;
            String pic;
            TitledPair userPair;
            JSONArray array = jsonObject.getJSONArray("data");
            int i = 0;

            // An entry missing any field throws and ends the loop. Users added so far stay, and
            // showUsers still shows them.
            while (i < array.length()) {
                dataObject = array.getJSONObject(i);
                userId = dataObject.getString("id");
                userName = dataObject.getString("username");
                userPair = new TitledPair(userId, userName);
                pic = dataObject.getString("profile_picture");
                userPair.setTitle(pic);
                // Users are appended and never cleared here, so a second successful reply adds its
                // entries after the first.
                this.activity.users.add(userPair);
                i++;
            }

            SharePhotoActivity.showUsers(this.activity);
        } catch (JSONException e) {
            e.printStackTrace();
            SharePhotoActivity.showUsers(this.activity);
        }
    }

    @Override
    public final void onFailure(final ApiResponse result, final AccountInfo account) {
        boolean valid = AppUtils.validateToken(this.activity, result, account);
        if (valid) {
            if (this.activity.isActive) {
                DialogLauncher.showNotifyDialog(this.activity);
            }
        }
    }
}
