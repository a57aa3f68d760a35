package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torletor.gfollowers.R;

/**
 * Welcomes a new user and shows the two ways to get the first coins: following users on the Earn
 * coins tab (just closes the dialog) or the free coins screen.
 */
public final class RewardChoiceDialog extends BaseDialog {
  private View.OnClickListener freeCoinsListener;
  private View.OnClickListener followListener = new DismissClickListener(this);

  public RewardChoiceDialog(Activity activity) {
    super(activity);
    freeCoinsListener = new FreeCoinsClickListener(this, activity);
    View localView = getLayoutInflater().inflate(R.layout.c_dialog_buttons, null);
    TextView freeCoinsBtn = (TextView) localView.findViewById(R.id.btnPositive);
    TextView followBtn = (TextView) localView.findViewById(R.id.btnNegative);
    setTitle(R.string.reward_choice_dialog_title);
    setMessageRes(R.string.reward_choice_dialog_message);
    freeCoinsBtn.setText(R.string.reward_choice_dialog_free);
    followBtn.setText(R.string.reward_choice_dialog_follow);
    setIconRes(R.drawable.ic_info_white_48px);
    freeCoinsBtn.setOnClickListener(this.freeCoinsListener);
    followBtn.setOnClickListener(this.followListener);
    addContent(localView);
  }
}
