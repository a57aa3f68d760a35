package com.torletor.gfollowers.dialog;

import android.view.View;

import com.torletor.gfollowers.R;
import com.torletor.gfollowers.data.RewardState;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;
import com.torletor.gfollowers.util.AppUtils;

/**
 * Saves and sends a valid email, then closes the dialog. An invalid one leaves the dialog open
 * with an error on the field.
 */
final class EmailSendClickListener implements View.OnClickListener {
  private EmailShareDialog dialog;

  EmailSendClickListener(EmailShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    String email = dialog.emailInput.getText().toString().trim();
    if (AppUtils.isValidEmail(email)) {
      RewardState.getInstance().setEmail(dialog.activity, email);
      ApiClient.getInstance().updateEmail(AccountManager.getInstance().getCurrentAccount(), email,
          dialog.callback);
      dialog.dismiss();
    } else {
      dialog.emailInput.setError(dialog.activity.getString(R.string.email_dialog_invalid));
    }
  }
}
