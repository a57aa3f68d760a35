/*
 * Describes one image entry and lets Android pass it between components as a Parcelable. The entry
 * holds thumbnail and full URLs, a user name, a post date, a share URL and an item ID. Writing and
 * reading both go through one six-slot string array, so the slot order is shared between them.
 */
package com.torletor.gfollowers.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageViewerItem implements Parcelable {
  /**
   * Android calls this to rebuild items from a Parcel, and it does so through the Parcel
   * constructor.
   */
  public static final Parcelable.Creator<ImageViewerItem> CREATOR =
      new ImageViewerItemCreator();

  private String thumbnailUrl;

  private String userName;

  private String fullUrl;

  private String postDate;

  private String shareUrl;

  private String itemId;

  public ImageViewerItem() {

  }

  /**
   * Slot i here must be the same field as slot i in writeToParcel; for example, slot 2 is the user
   * name in both. Only the thumbnail, full URL and user name have setters, so the other three
   * fields get values only through this constructor.
   */
  public ImageViewerItem(Parcel in) {
    String[] data = new String[6];

    in.readStringArray(data);

    this.thumbnailUrl = data[0];
    this.fullUrl = data[1];
    this.userName = data[2];
    this.postDate = data[3];
    this.shareUrl = data[4];
    this.itemId = data[5];
  }

  public final String getThumbnailUrl() {
    return this.thumbnailUrl;
  }

  public final void setThumbnailUrl(String url) {
    this.thumbnailUrl = url;
  }

  public final String getShareUrl() {
    return this.shareUrl;
  }

  public final void setFullUrl(String url) {
    this.fullUrl = url;
  }

  public final String getItemId() {
    return this.itemId;
  }

  public final void setUserName(String username) {
    this.userName = username;
  }

  public final String getPostDate() {
    return this.postDate;
  }

  public final String getFullUrl() {
    return this.fullUrl;
  }

  public final String getUserName() {
    return this.userName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringArray(new String[] {this.thumbnailUrl, this.fullUrl, this.userName,
        this.postDate, this.shareUrl, this.itemId});
  }
}
