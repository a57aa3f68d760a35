/*
 * Save-button handler: asks the shared ImageLoader for the current item's full-size image and
 * leaves the writing to ImageViewerSaveCallback, which runs once loading completes.
 */
package com.torletor.gfollowers;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

final class ImageViewerSaveClickListener implements View.OnClickListener {

    ImageViewerActivity activity;

    ImageViewerSaveClickListener(final ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ImageLoader.getInstance().loadImage(this.activity.currentItem.getFullUrl(), new ImageViewerSaveCallback(this));
    }
}
