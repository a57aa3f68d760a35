/*
 * Image-loader callback for the save action: when the full image finishes loading it writes the
 * bitmap through ImageViewerActivity.saveBitmap and shows an "image saved" toast. Failed or
 * cancelled loads fall to SimpleImageLoadingListener's empty handlers, so nothing is written or
 * shown.
 */
package com.torletor.gfollowers;

import android.graphics.Bitmap;
import android.view.View;

import com.appsflyer.AppHelpers;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageViewerSaveCallback extends SimpleImageLoadingListener {

    private ImageViewerSaveClickListener listener;

    ImageViewerSaveCallback(final ImageViewerSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        ImageViewerActivity.saveBitmap(this.listener.activity, url, bitmap);
        AppHelpers.showToast(this.listener.activity, this.listener.activity.getResources().getString(R.string.image_saved));
    }
}
