/*
 * Holds one account's state: a user ID fixed at construction, plus a token, username, profile
 * picture URL, balance, short link and an enabled flag. The string fields start null and enabled
 * starts false.
 */
package com.torletor.gfollowers.data;

public final class AccountInfo {
  private String balance;

  private String shortLink;

  private boolean enabled = false;

  private String token;

  private String profilePicUrl;

  private String userId;

  private String username;

  /**
   * The user ID has no setter, so it stays as given here for the object's whole life.
   */
  public AccountInfo(String userId) {
    this.userId = userId;
  }

  public final String getToken() {
    return this.token;
  }

  public final void setToken(String token) {
    this.token = token;
  }

  public final String getProfilePicUrl() {
    return this.profilePicUrl;
  }

  public final void setProfilePicUrl(String profilePicUrl) {
    this.profilePicUrl = profilePicUrl;
  }

  public final String getUserId() {
    return this.userId;
  }

  public final String getUsername() {
    return this.username;
  }

  public final void setUsername(String username) {
    this.username = username;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final void setEnabled(boolean value) {
    this.enabled = value;
  }

  public final String getBalance() {
    return this.balance;
  }

  public final void setBalance(String value) {
    this.balance = value;
  }

  public final String getShortLink() {
    return this.shortLink;
  }

  public final void setShortLink(String value) {
    this.shortLink = value;
  }
}
