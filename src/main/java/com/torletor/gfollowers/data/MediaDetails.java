package com.torletor.gfollowers.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Media entry whose string fields start null and whose item list starts empty.
 */
public final class MediaDetails {
  private String author;

  private String date;

  private String description;

  private String imageUrl;

  private ArrayList<HashMap<String, String>> items =
      new ArrayList<>();

  private String link;

  private String subtitle;

  private String title;

  public final String getTitle() {
    return this.title;
  }

  public final void setTitle(String value) {
    this.title = value;
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final void setSubtitle(String value) {
    this.subtitle = value;
  }

  public final String getDescription() {
    return this.description;
  }

  public final void setDescription(String value) {
    this.description = value;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }

  public final void setImageUrl(String value) {
    this.imageUrl = value;
  }

  public final String getLink() {
    return this.link;
  }

  public final void setLink(String value) {
    this.link = value;
  }

  public final String getDate() {
    return this.date;
  }

  public final void setDate(String value) {
    this.date = value;
  }

  public final String getAuthor() {
    return this.author;
  }

  public final void setAuthor(String value) {
    this.author = value;
  }

  /**
   * Returns the live list, so changes made by the caller alter this object.
   */
  public final ArrayList<HashMap<String, String>> getItems() {
    return this.items;
  }

  /**
   * Appends without checks. Null or repeated maps are kept as given.
   */
  public final void addItem(HashMap<String, String> item) {
    this.items.add(item);
  }
}
