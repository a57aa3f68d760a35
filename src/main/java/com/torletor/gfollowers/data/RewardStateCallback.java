/*
 * Receives the reward status reply started by RewardState.refresh. On success it stores the raw
 * body in RewardState.json, copies six fields into the shared state and broadcasts the free-coins
 * update action. On failure it only shows DialogLauncher's throttled dialog.
 */
package com.torletor.gfollowers.data;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class RewardStateCallback implements ApiCallback {
  private final Activity activity;
  private RewardState rewardState;

  RewardStateCallback(RewardState rewardState, Activity activity) {
    this.rewardState = rewardState;
    this.activity = activity;
  }

  @Override
  public final void onFailure(ApiResponse apiResponse, AccountInfo accountInfo) {
    DialogLauncher.showThrottledDialog(this.activity);
  }

  @Override
  public final void onSuccess(ApiResponse apiResponse, AccountInfo accountInfo) {
    // The body is stored before parsing, so json keeps the reply even when parsing fails.
    this.rewardState.json = apiResponse.getBody();
    // Fields are read in order, so a missing or mistyped key stops parsing at that point. The
    // fields read before it are updated and the rest keep their old values, and the broadcast
    // below still fires either way.
    try {
      JSONObject actionResult = JSONObjectInstrumentation.init(this.rewardState.json);
      this.rewardState.instagramFollowCount = actionResult.getInt("follow_on_instagram");
      this.rewardState.twitterFollowCount = actionResult.getInt("follow_on_twitter");
      this.rewardState.photoPostedCount = actionResult.getInt("photo_posted");
      this.rewardState.dailyRewardAvailable = actionResult.getBoolean("has_daily_reward");
      this.rewardState.canPostDailyPhoto = actionResult.getBoolean("can_post_daily_photo");
      this.rewardState.email = actionResult.getString("email");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    LocalBroadcastManager.getInstance(activity)
        .sendBroadcast(new Intent("action.update.ui.GetFreeCoins"));
  }
}
