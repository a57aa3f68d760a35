package com.torletor.gfollowers.dialog;

import android.app.Activity;

import com.torletor.gfollowers.R;

/**
 * Shows a notification sent by the server. Its "message" is the title and its "description" the
 * text below it.
 */
public final class MessageDialog extends BaseDialog {
  public MessageDialog(Activity activity) {
    super(activity);
    setIconRes(R.drawable.ic_info_white_48px);
    addCloseButton(R.string.dialog_ok);
  }

  /** Sets the title text, not the message text; see setDescription. */
  public final void setMessage(String message) {
    setTitle(message);
  }

  public final void setDescription(String description) {
    super.setMessage(description);
  }
}
