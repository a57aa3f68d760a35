/*
 * Handles the server reply to a social follow report sent from FollowRewardDialog. When the body
 * has a balance, it records that balance for the replying account in the account manager. If that
 * account is also the current one, it posts a runnable to the UI thread that writes the balance
 * into the dialog header. Failures are ignored.
 */
package com.torletor.gfollowers.dialog;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class BalanceResponseCallback implements ApiCallback {
  BalanceResponseCallback(FollowRewardDialog dialog) {
    this.dialog = dialog;
  }

  private FollowRewardDialog dialog;

  @Override
  public final void onFailure(ApiResponse apiResponse, final AccountInfo accountInfo) {
  }

  @Override
  public final void onSuccess(ApiResponse apiResponse, final AccountInfo accountInfo) {
    if (this.dialog.activity != null) {
      try {
        JSONObject json = JSONObjectInstrumentation.init(apiResponse.getBody());
        if (json.has("balance")) {
          final String coins = json.getString("balance");
          this.dialog.accountManager.updateBalance(accountInfo.getUserId(), coins);
          if (this.dialog.activity != null) {
            // Only the current account's balance is shown; a reply for another account is stored
            // but not displayed.
            if (this.dialog.accountManager.getCurrentAccount().getUserId().equals(
                accountInfo.getUserId())) {
              this.dialog.activity.runOnUiThread(new BalanceToastRunnable(this.dialog, coins));
            }
          }
        }
      } catch (JSONException ex) {
        ex.printStackTrace();
      }
    }
  }
}
