/*
 * A warning dialog with a fixed title, message and icon, and one OK button that closes it; callers
 * only construct and show it.
 */
package com.torletor.gfollowers.dialog;

import android.app.Activity;

import com.torletor.gfollowers.R;

/**
 * Tells the user there is no internet connection.
 */
public final class ThrottledDialog extends BaseDialog {
  public ThrottledDialog(Activity activity) {
    super(activity);
    setTitle(R.string.throttled_dialog_title);
    setMessageRes(R.string.throttled_dialog_message);
    setIconRes(R.drawable.ic_warning_white_48px);
    addCloseButton(R.string.dialog_ok);
  }
}
