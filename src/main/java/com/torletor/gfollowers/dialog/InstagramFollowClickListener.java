/*
 * On a click, asks InstagramFacade to follow the app's Instagram account and reports the follow to
 * the server. It then adds one to the stored Instagram count, refreshes the balance and redraws
 * the buttons. The dialog's activity must be a GetFreeCoinsActivity, or the cast throws.
 */
package com.torletor.gfollowers.dialog;

import android.view.View;

import com.torletor.gfollowers.GetFreeCoinsActivity;
import com.torletor.gfollowers.b.AppConstants;

final class InstagramFollowClickListener implements View.OnClickListener {
  InstagramFollowClickListener(FollowRewardDialog dialog) {
    this.dialog = dialog;
  }

  private FollowRewardDialog dialog;

  @Override
  public final void onClick(View view) {
    dialog.instagramApi.follow(dialog.accountManager.getCurrentAccount(),
        AppConstants.appInstagramId, null);
    dialog.followService.followOnSocialNetwork(dialog.accountManager.getCurrentAccount(), "instagram",
        dialog.followCallback);
    // The count must rise before updateButtons runs; going from 0 to 1 is what turns the button to
    // its done state.
    dialog.rewardState.setInstagramFollowCount(dialog.activity,
        1 + dialog.rewardState.getInstagramFollowCount());
    ((GetFreeCoinsActivity) dialog.activity).refreshBalance();
    dialog.updateButtons();
  }
}
