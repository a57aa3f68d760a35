package com.torletor.gfollowers.dialog;

import android.app.Activity;

import com.torletor.gfollowers.R;

/**
 * Shown when the balance is too small for the chosen pack. Offers the free coins screen.
 */
public final class FreeCoinsDialog extends BaseDialog {
  public FreeCoinsDialog(Activity activity) {
    super(activity);
    setTitle(R.string.free_coins_dialog_title);
    setMessageRes(R.string.free_coins_dialog_message);
    setIconRes(R.drawable.ic_warning_white_48px);
    addButtons(R.string.free_coins_dialog_button, new FreeCoinsClickListener(this, activity), R.string.dialog_close);
  }
}
