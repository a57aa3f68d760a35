/*
 * Keeps reward progress in one shared instance: Instagram and Twitter follow counts, photos
 * posted, daily reward and daily photo flags, and an email. refresh fetches values from the
 * server, and RewardStateCallback writes them straight into the package-visible fields. Each local
 * setter instead changes one value, then rebuilds the JSON through persist and broadcasts the
 * update action. json holds whichever of the two came last.
 */
package com.torletor.gfollowers.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.appsflyer.AppHelpers;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardState {
  /**
   * Created when the class loads, so getInstance never returns null and every caller shares the
   * same values.
   */
  private static RewardState instance = new RewardState();
  int instagramFollowCount;
  int twitterFollowCount;
  int photoPostedCount;
  boolean dailyRewardAvailable;
  boolean canPostDailyPhoto;
  String email;
  private ApiClient followService;
  String json;

  /**
   * These defaults hold until a reply arrives: counts at zero, both daily flags true, and email as
   * the literal string "null".
   */
  private RewardState() {
    this.followService = ApiClient.getInstance();
    this.twitterFollowCount = 0;
    this.instagramFollowCount = 0;
    this.photoPostedCount = 0;
    this.dailyRewardAvailable = true;
    this.canPostDailyPhoto = true;
    this.email = "null";
  }

  public static RewardState getInstance() {
    return instance;
  }

  /**
   * Returns before the reply arrives. The fields change only when RewardStateCallback runs, and it
   * uses this activity for its failure dialog and its broadcast.
   */
  public final void refresh(Activity activity) {
    followService.fetchStatus(AccountManager.getInstance().getCurrentAccount(),
        new RewardStateCallback(this, activity));
  }

  /**
   * Uses the same keys RewardStateCallback reads, so the stored string has the shape of a server
   * reply. On JSONException the trace is printed and the keys added so far are kept.
   */
  private String toJson() {
    JSONObject json = new JSONObject();

    try {
      json.put("follow_on_twitter", this.twitterFollowCount);
      json.put("follow_on_instagram", this.instagramFollowCount);
      json.put("photo_posted", this.photoPostedCount);
      json.put("has_daily_reward", this.dailyRewardAvailable);
      json.put("can_post_daily_photo", this.canPostDailyPhoto);
      json.put("email", this.email);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return !(json instanceof JSONObject) ? json.toString()
        : JSONObjectInstrumentation.toString(json);
  }

  /**
   * Keeps the latest JSON in json, the same field a server response fills, and tells the
   * free-coins screen to redraw, as a refresh does.
   */
  private void persist(Context context) {
    this.json = toJson();
    AppHelpers.setRewardState(context, this.json);
    LocalBroadcastManager.getInstance(context)
        .sendBroadcast(new Intent("action.update.ui.GetFreeCoins"));
  }

  public final int getTwitterFollowCount() {
    return this.twitterFollowCount;
  }

  public final void setTwitterFollowCount(Context context, int count) {
    this.twitterFollowCount = count;
    this.persist(context);
  }

  public final int getInstagramFollowCount() {
    return this.instagramFollowCount;
  }

  public final void setInstagramFollowCount(Context context, int count) {
    this.instagramFollowCount = count;
    this.persist(context);
  }

  public final boolean hasDailyReward() {
    return this.dailyRewardAvailable;
  }

  public final void claimDailyReward(Context context, boolean value) {
    // Sets the flag to false, so hasDailyReward reports false until a refresh loads a server
    // value.
    this.dailyRewardAvailable = false;
    this.persist(context);
  }

  public final boolean isPostDailyPhotoAllowed() {
    return this.canPostDailyPhoto;
  }

  public final void consumePostDailyPhoto(Context context, boolean value) {
    this.canPostDailyPhoto = false;
    this.persist(context);
  }

  public final String getEmail() {
    return this.email;
  }

  public final void setEmail(Context context, String email) {
    this.email = email;
    persist(context);
  }
}
