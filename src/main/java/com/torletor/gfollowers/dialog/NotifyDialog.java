package com.torletor.gfollowers.dialog;

import android.app.Activity;

import com.torletor.gfollowers.R;

/**
 * Tells the user a request to the server failed.
 */
public final class NotifyDialog extends BaseDialog {
  public NotifyDialog(Activity activity) {
    super(activity);
    setTitle(R.string.notify_dialog_title);
    setMessageRes(R.string.notify_dialog_message);
    setIconRes(R.drawable.ic_warning_white_48px);
    addCloseButton(R.string.dialog_ok);
  }
}
