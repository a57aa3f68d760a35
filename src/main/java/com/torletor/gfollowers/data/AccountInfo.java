package com.torletor.gfollowers.data;

/**
 * Account record keyed by user id, which is fixed at construction. Other fields start null, and
 * enabled starts false.
 */
public final class AccountInfo {
  private String bio;

  private String email;

  private boolean enabled = false;

  private String fullName;

  private String profilePicUrl;

  private String userId;

  private String username;

  /**
   * userId has no setter. BalanceResponseCallback compares accounts by it.
   */
  public AccountInfo(String userId) {
    this.userId = userId;
  }

  public final String getFullName() {
    return this.fullName;
  }

  public final void setFullName(String fullName) {
    this.fullName = fullName;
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

  public final String getBio() {
    return this.bio;
  }

  public final void setBio(String value) {
    this.bio = value;
  }

  public final String getEmail() {
    return this.email;
  }

  public final void setEmail(String value) {
    this.email = value;
  }
}
