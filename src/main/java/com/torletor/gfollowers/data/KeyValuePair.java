/*
 * Holds a key and a value string set once in the constructor, with no setters.
 */
package com.torletor.gfollowers.data;

public final class KeyValuePair {
  public KeyValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }

  private String key;

  public final String getKey() {
    return this.key;
  }

  private String value;

  public final String getValue() {
    return this.value;
  }
}
