/*
 * Next-button handler: while btnNext is visible, moves the view pager one page past
 * currentPosition with a smooth scroll; taps on a hidden button do nothing.
 */
package com.torletor.gfollowers;

import android.view.View;

final class ImageViewerNextClickListener implements View.OnClickListener {

    private ImageViewerActivity activity;

    ImageViewerNextClickListener(final ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (this.activity.btnNext.getVisibility() == View.VISIBLE) {
            this.activity.viewPager.setCurrentItem(this.activity.currentPosition + 1, true);
        }
    }
}
