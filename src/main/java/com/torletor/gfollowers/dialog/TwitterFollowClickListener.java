/*
 * On a click, marks the dialog so its dismiss listener will report the Twitter follow, then opens
 * the account in the Twitter app or the web profile. It then adds one to the stored Twitter count,
 * refreshes the balance through the GetFreeCoinsActivity cast and redraws the buttons.
 */
package com.torletor.gfollowers.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torletor.gfollowers.GetFreeCoinsActivity;
import com.torletor.gfollowers.b.AppConstants;

final class TwitterFollowClickListener implements View.OnClickListener {
  TwitterFollowClickListener(FollowRewardDialog dialog) {
    this.dialog = dialog;
  }

  private FollowRewardDialog dialog;

  @Override
  public final void onClick(View view) {
    // Set before the launch, so the server report is sent when the dialog is dismissed rather than
    // here.
    this.dialog.twitterClicked = true;
    try {
      this.dialog.activity.startActivity(
          new Intent(Intent.ACTION_VIEW,
              Uri.parse("twitter://user?screen_name=" + AppConstants.twitterName)));
    } catch (Exception ex) {
      // Fall back to the web profile when the Twitter app cannot handle the link
      this.dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://twitter.com/" + AppConstants.twitterName)));
    }
    // Raising the count before updateButtons turns the Twitter button to its done state right
    // away.
    this.dialog.rewardState.setTwitterFollowCount(this.dialog.activity,
        this.dialog.rewardState.getTwitterFollowCount() + 1);
    ((GetFreeCoinsActivity) this.dialog.activity).refreshBalance();
    this.dialog.updateButtons();
  }
}
