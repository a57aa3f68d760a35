/*
 * Holds a post's caption, code and link as public fields, plus an active flag that starts false.
 */
package com.torletor.gfollowers.data;

public final class PostInfo {
  public String caption;

  public String code;

  public String link;

  public boolean active = false;
}
