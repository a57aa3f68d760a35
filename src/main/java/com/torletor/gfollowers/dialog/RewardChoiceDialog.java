package com.torletor.gfollowers.dialog;

import android.app.Activity;

import com.torletor.gfollowers.R;

/**
 * Welcomes a new user and shows the two ways to get the first coins: following users on the Earn
 * coins tab (just closes the dialog) or the free coins screen.
 */
public final class RewardChoiceDialog extends BaseDialog {
  public RewardChoiceDialog(Activity activity) {
    super(activity);
    setTitle(R.string.reward_choice_dialog_title);
    setMessageRes(R.string.reward_choice_dialog_message);
    setIconRes(R.drawable.ic_info_white_48px);
    addButtons(R.string.reward_choice_dialog_free, new FreeCoinsClickListener(this, activity), R.string.reward_choice_dialog_follow);
  }
}
