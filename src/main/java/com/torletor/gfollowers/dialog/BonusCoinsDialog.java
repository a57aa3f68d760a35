package com.torletor.gfollowers.dialog;

import android.app.Activity;

import com.torletor.gfollowers.R;

/**
 * Tells the user the bonus coins for a shared photo are on the way.
 */
public final class BonusCoinsDialog extends BaseDialog {
  public BonusCoinsDialog(Activity activity) {
    super(activity);
    setTitle(R.string.bonus_coins_dialog_title);
    setMessageRes(R.string.bonus_coins_dialog_message);
    setIconRes(R.drawable.ic_info_white_48px);
    addCloseButton(R.string.dialog_ok);
  }
}
