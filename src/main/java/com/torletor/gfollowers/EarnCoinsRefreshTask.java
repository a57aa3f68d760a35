/*
 * Redraws the profile card from the fragment's currentItem: it prepares the views, fills the
 * following, followers and media counts through AppUtils.formatCount, sets the username, empties
 * the photo strip and loads the avatar through the shared ImageLoader with the fragment's image
 * options.
 */
package com.torletor.gfollowers;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torletor.gfollowers.util.AppUtils;

final class EarnCoinsRefreshTask implements Runnable {

    private EarnCoinsFragment fragment;

    EarnCoinsRefreshTask(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skipped while detached. currentItem must be set.
        if (fragment.getActivity() != null) {
            fragment.prepareViews();

            fragment.txtFollowing.setText(AppUtils.formatCount(fragment.currentItem.getFollowing()));
            fragment.txtFollowers.setText(AppUtils.formatCount(fragment.currentItem.getFollowers()));
            fragment.txtMedia.setText(AppUtils.formatCount(fragment.currentItem.getMediaCount()));
            fragment.txtUsername.setText(fragment.currentItem.getUsername());
            // Photos from the previous profile are removed here; this task adds no new ones.
            fragment.photosContainer.removeAllViews();

            ImageLoader.getInstance().displayImage(fragment.currentItem.getAvatarUrl(), fragment.imgAvatar, fragment.imageOptions);
        }
    }
}
