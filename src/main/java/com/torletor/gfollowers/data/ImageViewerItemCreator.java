/*
 * Builds ImageViewerItem objects from a Parcel and allocates typed arrays of them, acting as the
 * creator the item class exposes.
 */
package com.torletor.gfollowers.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageViewerItemCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    return new ImageViewerItem(in);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ImageViewerItem[size];
  }
}
