/*
 * Pairs two strings fixed at construction with a title that starts null and is the only field that
 * can change afterwards.
 */
package com.torletor.gfollowers.data;

public final class TitledPair {
  private String first;

  private String second;

  private String title;

  public TitledPair(String key, String value) {
    this.first = key;
    this.second = value;
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setTitle(String value) {
    this.title = value;
  }

  public final String getFirst() {
    return this.first;
  }

  public final String getSecond() {
    return this.second;
  }
}
