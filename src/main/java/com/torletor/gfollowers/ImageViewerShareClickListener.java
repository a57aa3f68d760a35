/*
 * Share-button handler: loads the current item's full-size image through the shared ImageLoader
 * and leaves saving and sending it to ImageViewerShareCallback once loading completes.
 */
package com.torletor.gfollowers;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

final class ImageViewerShareClickListener implements View.OnClickListener {

    ImageViewerActivity activity;

    ImageViewerShareClickListener(final ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ImageLoader.getInstance().loadImage(this.activity.currentItem.getFullUrl(), new ImageViewerShareCallback(this));
    }
}
