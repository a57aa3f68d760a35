/*
 * Wraps a single mutable int count that starts at zero.
 */
package com.torletor.gfollowers.data;

public final class CounterHolder {
  private int count;

  public final int getCount() {
    return this.count;
  }

  public final void setCount(int count) {
    this.count = count;
  }
}
