/*
 * Handles the balance reply for SuggestionsFragment. On success it parses the body as a JSON
 * object. Only when that object has a "balance" key does it pass the string to updateBalance and
 * queue RewardDialogRunnable on the UI thread. On failure it shows the notify dialog, but only if
 * validateToken returns true and the fragment is resumed.
 */
package com.torletor.gfollowers;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.util.AppUtils;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class BalanceCallback implements ApiCallback {
    /**
     * Package-private so RewardDialogRunnable can reach the fragment through this callback.
     */
    final SuggestionsFragment fragment;

    BalanceCallback(SuggestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ApiResponse response, AccountInfo account) {
        if (fragment.getActivity() != null) {
            try {
                JSONObject responseObject = JSONObjectInstrumentation.init(response.getBody());
                // A reply without "balance" changes nothing and shows no dialog.
                if (responseObject.has("balance")) {
                    fragment.updateBalance(responseObject.getString("balance"));
                    fragment.getActivity().runOnUiThread(new RewardDialogRunnable(this));
                }
            } catch (JSONException e) {
                // If the body does not parse, the reply is dropped with no change to the UI.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(ApiResponse response, AccountInfo account) {
        if (fragment.getActivity() != null && AppUtils.validateToken(fragment.getActivity(), response, account)) {
            if (fragment.resumed && fragment.getActivity() != null) {
                DialogLauncher.showNotifyDialog(fragment.getActivity());
            }
        }
    }
}
