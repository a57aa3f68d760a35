package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torletor.gfollowers.R;
import com.torletor.gfollowers.net.http.ApiCallback;

/**
 * Asks for the user's email. A valid address is saved locally and sent to the server.
 */
public final class EmailShareDialog extends BaseDialog {
  Activity activity;
  EditText emailInput;
  /** Gets the server's answer to the update; null means nobody listens. */
  ApiCallback callback = null;
  private View.OnClickListener sendListener = new EmailSendClickListener(this);
  private View.OnClickListener closeListener = new DismissClickListener(this);

  public EmailShareDialog(Activity activity) {
    super(activity);
    this.activity = activity;
    View formView = getLayoutInflater().inflate(R.layout.c_dialog_email, null);
    emailInput = (EditText) formView.findViewById(R.id.emailInput);
    View buttonsView = getLayoutInflater().inflate(R.layout.c_dialog_buttons, null);
    TextView sendBtn = (TextView) buttonsView.findViewById(R.id.btnPositive);
    TextView closeBtn = (TextView) buttonsView.findViewById(R.id.btnNegative);
    setTitle(R.string.email_dialog_title);
    setMessageRes(R.string.email_dialog_message);
    sendBtn.setText(R.string.email_dialog_send);
    closeBtn.setText(R.string.dialog_later);
    setIconRes(R.drawable.ic_info_white_48px);
    sendBtn.setOnClickListener(this.sendListener);
    closeBtn.setOnClickListener(this.closeListener);
    addContent(formView);
    addContent(buttonsView);
  }

  public final void setCallback(ApiCallback callback) {
    this.callback = callback;
  }
}
