/*
 * Handles the free-coins reply for GetFreeCoinsActivity. On success it stores the returned
 * "balance" for the current account, then, unless the activity is finishing, posts CoinsUpdateTask
 * to the UI thread to show it. A reply without that key is only logged and changes nothing. On
 * failure it shows the notify dialog when the token check passes and the activity is active.
 */
package com.torletor.gfollowers;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;
import com.torletor.gfollowers.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GetFreeCoinsListener implements ApiCallback {

    /**
     * Package-visible so CoinsUpdateTask can reach the activity's header, account manager and
     * active flag.
     */
    final GetFreeCoinsActivity activity;

    GetFreeCoinsListener(final GetFreeCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final ApiResponse result, final AccountInfo account) {
        try {
            final JSONObject obj = JSONObjectInstrumentation.init(result.getBody());
            // CoinsUpdateTask reads the balance back from accountManager, so the update must happen
            // before that task is posted.
            this.activity.accountManager.updateBalance(this.activity.accountManager.getCurrentAccount().getUserId(),
              obj.getString("balance"));
            if (!this.activity.isFinishing()) {
                this.activity.runOnUiThread(new CoinsUpdateTask(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(final ApiResponse result, final AccountInfo account) {
        final boolean valid = AppUtils.validateToken(this.activity, result, account);
        if (valid) {
            if (this.activity.isActive) {
                DialogLauncher.showNotifyDialog(this.activity);
            }
        }
    }
}
