package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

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

  public EmailShareDialog(Activity activity) {
    super(activity);
    this.activity = activity;
    View formView = getLayoutInflater().inflate(R.layout.c_dialog_email, null);
    emailInput = (EditText) formView.findViewById(R.id.emailInput);
    setTitle(R.string.email_dialog_title);
    setMessageRes(R.string.email_dialog_message);
    setIconRes(R.drawable.ic_info_white_48px);
    addContent(formView);
    addButtons(R.string.email_dialog_send, new EmailSendClickListener(this), R.string.dialog_later);
  }

  public final void setCallback(ApiCallback callback) {
    this.callback = callback;
  }
}
