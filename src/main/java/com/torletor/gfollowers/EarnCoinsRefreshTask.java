package com.torletor.gfollowers;

import com.torletor.gfollowers.util.AppUtils;

final class EarnCoinsRefreshTask implements Runnable {

    private EarnCoinsFragment fragment;

    EarnCoinsRefreshTask(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skipped while detached. currentItem must be set; its fields follow the mapping in
        // EarnCoinsFollowersListener, e.g. getLink holds the following count.
        if (fragment.getActivity() != null) {
            fragment.prepareViews();

            fragment.txtFollowing.setText(AppUtils.formatCount(fragment.currentItem.getLink()));
            fragment.txtFollowers.setText(AppUtils.formatCount(fragment.currentItem.getImageUrl()));
            fragment.txtMedia.setText(AppUtils.formatCount(fragment.currentItem.getDate()));
            fragment.txtUsername.setText(fragment.currentItem.getSubtitle());
            // Old photos are removed before the avatar load starts.
            fragment.photosContainer.removeAllViews();

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(fragment.currentItem.getDescription(), fragment.imgAvatar, fragment.imageOptions);
        }
    }
}
