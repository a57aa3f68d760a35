/*
 * Shows a dialog with Instagram and Twitter follow buttons, sharing its package-visible fields
 * with the package's listener and callback classes. onCreate inflates the layout and calls
 * updateButtons. The Instagram listener reports its follow at once, while the Twitter listener
 * only sets twitterClicked and leaves the report to the dismiss listener. Server replies go to
 * BalanceResponseCallback, which updates header with the new balance.
 */
package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.torletor.gfollowers.R;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.RewardState;
import com.torletor.gfollowers.instagram.auth.InstagramFacade;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.net.http.ApiCallback;

public final class FollowRewardDialog extends Dialog {
  Activity activity;
  InstagramFacade instagramApi;
  RewardState rewardState = RewardState.getInstance();
  ApiClient followService = ApiClient.getInstance();
  AccountManager accountManager = AccountManager.getInstance();
  private ImageView instagramButton;
  private ImageView twitterButton;
  private View.OnClickListener instagramClickListener = new InstagramFollowClickListener(this);
  private View.OnClickListener twitterClickListener = new TwitterFollowClickListener(this);
  DialogLauncher header;
  /**
   * Set by the Twitter click and cleared by the dismiss listener once it has sent the follow
   * report.
   */
  boolean twitterClicked = false;
  ApiCallback followCallback = new BalanceResponseCallback(this);

  public FollowRewardDialog(Activity activity) {
    super(activity);
    this.activity = activity;
    this.instagramApi = new InstagramFacade(this.activity, AppConstants.clientId,
        AppConstants.redirectUri);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.c_dialog_follow);
    setCancelable(true);
    // header must exist before any click, since BalanceToastRunnable writes the new balance into
    // it.
    header = new DialogLauncher(activity);
    instagramButton = ((ImageView) findViewById(R.id.follow_on_instagram));
    twitterButton = ((ImageView) findViewById(R.id.follow_on_twitter));
    updateButtons();
    setOnDismissListener(new FollowDismissListener(this));
  }

  /**
   * A button whose RewardState count is zero gets its click listener; otherwise it shows the done
   * image and is made unclickable. Each click listener calls this again after raising its count,
   * so the tapped button switches to done at once, for example when a count goes from 0 to 1.
   */
  final void updateButtons() {
    if (rewardState.getInstagramFollowCount() == 0) {
      instagramButton.setOnClickListener(this.instagramClickListener);
    } else {
      instagramButton.setBackgroundResource(R.drawable.ic_instagram_button_done);
      instagramButton.setClickable(false);
    }
    if (rewardState.getTwitterFollowCount() == 0) {
      twitterButton.setOnClickListener(this.twitterClickListener);
    } else {
      twitterButton.setBackgroundResource(R.drawable.ic_twitter_button_done);
      twitterButton.setClickable(false);
    }
  }
}
