package com.torletor.gfollowers;

import android.graphics.Bitmap;

final class ImageViewerSaveCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    private ImageViewerSaveClickListener listener;

    ImageViewerSaveCallback(final ImageViewerSaveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the image URL and the loaded bitmap; both go to the activity.
     */
    @Override
    public final void onLoadingComplete(String s, android.view.View v, Bitmap b) {
        ImageViewerActivity.saveBitmap(this.listener.activity, s, b);
        com.appsflyer.AppHelpers.showToast(this.listener.activity, this.listener.activity.getResources().getString(R.string.image_saved));
    }
}
