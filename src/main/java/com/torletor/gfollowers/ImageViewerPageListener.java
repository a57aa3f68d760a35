/*
 * Keeps the viewer's currentPosition and currentItem in step with the pager and refreshes its
 * navigation buttons. The work runs in onPageScrolled, which fires repeatedly during a swipe with
 * the position of the leftmost visible page, so the state follows the scroll instead of waiting
 * for onPageSelected.
 */
package com.torletor.gfollowers;

import android.support.v4.view.ViewPager;

final class ImageViewerPageListener implements ViewPager.OnPageChangeListener {

    private ImageViewerActivity activity;

    ImageViewerPageListener(final ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {

    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
                                     final int positionOffsetPixels) {
        this.activity.currentPosition = position;
        this.activity.currentItem = this.activity.items.get(position);
        ImageViewerActivity.updateButtons(this.activity);
    }

    @Override
    public final void onPageSelected(final int position) {

    }
}
