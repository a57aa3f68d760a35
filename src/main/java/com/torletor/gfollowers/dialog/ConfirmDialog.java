package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Asks the user to confirm buying a followers pack. The confirm button does nothing until
 * setConfirmClickListener is called; that listener must dismiss the dialog itself.
 */
public final class ConfirmDialog extends BaseDialog {
  private TextView confirmBtn;

  public ConfirmDialog(Activity activity, String followers) {
    super(activity);
    setTitle(activity.getString(R.string.confirm_dialog_title, followers));
    setMessage(activity.getString(R.string.confirm_dialog_message, followers));
    setIconRes(R.drawable.ic_info_white_48px);
    confirmBtn = addButtons(R.string.confirm_dialog_button, null, R.string.dialog_cancel);
  }

  public final void setConfirmClickListener(View.OnClickListener listener) {
    confirmBtn.setOnClickListener(listener);
  }
}
