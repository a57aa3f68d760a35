/*
 * Handles the reply to a balance request on the earn-coins screen. On success it hides loading,
 * parses the body as a JSON object and passes a "balance" string to the fragment; replies without
 * that key change nothing, and a malformed body is only logged. On failure it hides loading,
 * checks the token through AppUtils, and hides the buttons when that check passes.
 */
package com.torletor.gfollowers;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;
import com.torletor.gfollowers.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class EarnCoinsBalanceListener implements ApiCallback {

    private EarnCoinsFragment fragment;

    EarnCoinsBalanceListener(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final ApiResponse result, final AccountInfo account) {
        // Loading is hidden before parsing, so it clears even when the body is not valid JSON.
        EarnCoinsFragment.hideLoading(this.fragment);

        try {
            JSONObject json = JSONObjectInstrumentation.init(result.getBody());

            if (json.has("balance")) {
                EarnCoinsFragment.updateBalance(this.fragment, json.getString("balance"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(final ApiResponse result, final AccountInfo account) {
        if (fragment.getActivity() != null) {
            EarnCoinsFragment.hideLoading(this.fragment);
            // Skipped while the fragment is detached. hideButtons runs only when validateToken
            // returns true.
            boolean valid = AppUtils.validateToken(fragment.getActivity(), result, account);

            if (valid) {
                EarnCoinsFragment.hideButtons(this.fragment);
            }
        }
    }
}
