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
  private View.OnClickListener cancelListener = new DismissClickListener(this);
  private TextView confirmBtn;

  public ConfirmDialog(Activity activity, String followers) {
    super(activity);
    View localView = getLayoutInflater().inflate(R.layout.c_dialog_buttons, null);
    confirmBtn = (TextView) localView.findViewById(R.id.btnPositive);
    TextView cancelBtn = (TextView) localView.findViewById(R.id.btnNegative);
    setTitle(activity.getString(R.string.confirm_dialog_title, followers));
    setMessage(activity.getString(R.string.confirm_dialog_message, followers));
    confirmBtn.setText(R.string.confirm_dialog_button);
    cancelBtn.setText(R.string.dialog_cancel);
    setIconRes(R.drawable.ic_info_white_48px);
    cancelBtn.setOnClickListener(this.cancelListener);
    addContent(localView);
  }

  public final void setConfirmClickListener(View.OnClickListener listener) {
    confirmBtn.setOnClickListener(listener);
  }
}
