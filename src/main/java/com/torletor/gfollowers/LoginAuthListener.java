/*
 * Success also registers the client id through AppHelpers, and the posted task calls
 * LoginActivity.onClientIdStored on the handler's thread. A parse error falls into onFailure,
 * which closes a showing progress dialog and shows the notify dialog only while the activity is
 * active.
 */
package com.torletor.gfollowers;

import com.appsflyer.AppHelpers;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the client-id reply. The id is stored in AppConstants.clientId before the follow-up
 * task is posted to the activity handler.
 */
final class LoginAuthListener implements ApiCallback {

    /**
     * Package-visible so LoginClientIdTask can pass it to LoginActivity.onClientIdStored.
     */
    final LoginActivity activity;

    LoginAuthListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final ApiResponse result,
                                final AccountInfo account) {
        String jsonResponse = result.getBody();
        JSONObject jsonObject;

        try {
            jsonObject = JSONObjectInstrumentation.init(jsonResponse);
            // A missing "client_id" throws JSONException, which ends like a failed request.
            String clientId = jsonObject.getString("client_id");
            AppConstants.clientId = clientId;
            AppHelpers.setClientId(this.activity, clientId);
            this.activity.handler.post(new LoginClientIdTask(this));
        } catch (JSONException e) {
            e.printStackTrace();
            // Routing through onFailure keeps the progress dialog from staying on screen after an
            // unusable reply.
            onFailure(result, account);
        }
    }

    @Override
    public final void onFailure(final ApiResponse result,
                                final AccountInfo account) {
        // The null check covers a dialog that was never created; dismiss runs only while it is
        // showing.
        if (this.activity.progressDialog != null) {
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        }

        if (this.activity.isActive) {
            DialogLauncher.showNotifyDialog(this.activity);
        }
    }
}
