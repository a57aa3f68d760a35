package com.torletor.gfollowers.dialog;

import android.app.Activity;

import com.torletor.gfollowers.R;

/**
 * Tells the user there is nobody left to follow right now.
 */
public final class GetCoinsDialog extends BaseDialog {
  public GetCoinsDialog(Activity activity) {
    super(activity);
    setTitle(R.string.get_coins_dialog_title);
    setMessageRes(R.string.get_coins_dialog_message);
    setIconRes(R.drawable.ic_info_white_48px);
    addCloseButton(R.string.dialog_ok);
  }
}
