/*
 * Collects profile data for one listed user. It keeps IDs, username, avatar URL, follower,
 * following and media counts, and a list of posts where each post is a string-keyed map. The
 * counts are kept as strings, so callers must parse them to get numbers.
 */
package com.torletor.gfollowers.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A user with an open order, as the backend lists them for following. String fields start null
 * and the post list starts empty.
 */
public final class MediaDetails {
  private String orderId;

  private String mediaCount;

  private String avatarUrl;

  private String followers;

  private ArrayList<HashMap<String, String>> posts =
      new ArrayList<>();

  private String following;

  private String username;

  private String userId;

  public final String getUserId() {
    return this.userId;
  }

  public final void setUserId(String value) {
    this.userId = value;
  }

  public final String getUsername() {
    return this.username;
  }

  public final void setUsername(String value) {
    this.username = value;
  }

  public final String getAvatarUrl() {
    return this.avatarUrl;
  }

  public final void setAvatarUrl(String value) {
    this.avatarUrl = value;
  }

  public final String getFollowers() {
    return this.followers;
  }

  public final void setFollowers(String value) {
    this.followers = value;
  }

  public final String getFollowing() {
    return this.following;
  }

  public final void setFollowing(String value) {
    this.following = value;
  }

  public final String getMediaCount() {
    return this.mediaCount;
  }

  public final void setMediaCount(String value) {
    this.mediaCount = value;
  }

  public final String getOrderId() {
    return this.orderId;
  }

  public final void setOrderId(String value) {
    this.orderId = value;
  }

  /**
   * Returns the live list, not a copy, so a caller's changes show up here and later addPost calls
   * show up to the caller.
   */
  public final ArrayList<HashMap<String, String>> getPosts() {
    return this.posts;
  }

  /**
   * Appends in call order and stores duplicate maps and null as given.
   */
  public final void addPost(HashMap<String, String> post) {
    this.posts.add(post);
  }
}
