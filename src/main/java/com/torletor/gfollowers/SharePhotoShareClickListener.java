/*
 * Share-button handler: maps the pager's current item to a photo index through
 * CarouselPagerAdapter, logs the tap, and builds a caption tagging every selected user before
 * handing the chosen photo URL and caption to sharePhoto.
 */
package com.torletor.gfollowers;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.torletor.gfollowers.adapters.CarouselPagerAdapter;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.TitledPair;

final class SharePhotoShareClickListener implements View.OnClickListener {

    private SharePhotoActivity activity;

    SharePhotoShareClickListener(final SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        int index = CarouselPagerAdapter.getCarouselIndex(
          this.activity.photoPager.getCurrentItem());
        this.activity.tracker.send(new HitBuilders.EventBuilder(AppConstants.analyticsCategory,
          "SharePhoto. Click button share.").build());
        // Example: with users x and y selected, the caption reads "Send from @IGFollowersApp @x
        // @y, " followed by the share suffix.
        String msg = "Send from @IGFollowersApp";

        for (TitledPair user : this.activity.selectedUsers) {
            msg += " @" + user.getSecond();
        }

        msg += ", " + this.activity.getShareSuffix();
        SharePhotoActivity.sharePhoto(this.activity, this.activity.photoUrls[index], msg);
    }
}
