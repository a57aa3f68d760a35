/*
 * On dismiss, if the Twitter button was tapped, reports the Twitter follow to the server using the
 * dialog's balance callback. It then clears the flag so a later dismiss does not report the follow
 * again.
 */
package com.torletor.gfollowers.dialog;

import android.content.DialogInterface;

import com.torletor.gfollowers.util.Logger;

final class FollowDismissListener implements DialogInterface.OnDismissListener {
  FollowDismissListener(FollowRewardDialog dialog) {
    this.dialog = dialog;
  }

  private FollowRewardDialog dialog;

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    Logger.log("FollowSocialDialog", "onDismiss");
    if (dialog.twitterClicked) {
      this.dialog.followService.followOnSocialNetwork(dialog.accountManager.getCurrentAccount(), "twitter",
          this.dialog.followCallback);
      this.dialog.twitterClicked = false;
    }
  }
}
