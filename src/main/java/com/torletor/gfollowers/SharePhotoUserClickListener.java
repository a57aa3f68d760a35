/*
 * Toggles a user's tag when their row is tapped: a tagged user is removed from selectedUsers and
 * their marker hidden, while an untagged one is added and marked only while fewer than five are
 * selected. Afterwards it updates the tag-limit notice and enables the share button, with its
 * normal background, only while at least one user is selected.
 */
package com.torletor.gfollowers;

import android.view.View;

import com.torletor.gfollowers.data.TitledPair;
import com.torletor.gfollowers.util.Logger;

final class SharePhotoUserClickListener implements View.OnClickListener {

    private SharePhotoActivity activity;

    SharePhotoUserClickListener(final SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        TitledPair user = (TitledPair) v.getTag();
        View marker = v.findViewById(R.id.img_selected);

        if (SharePhotoActivity.isTagged(this.activity, user.getFirst())) {

            Logger.debug("SharePhoto", "remove user");

            // The entry removed is the one in users with the same id; remove then matches it by
            // equals against selectedUsers.
            for (TitledPair current : this.activity.users) {
                if (current.getFirst().equals(user.getFirst())) {
                    this.activity.selectedUsers.remove(current);
                    break;
                }
            }
            marker.setVisibility(View.INVISIBLE);
        } else {

            Logger.debug("SharePhoto", "add user");

            // A tap on an untagged row when five are already selected changes nothing: the user is
            // not added and the marker stays hidden.
            if (this.activity.selectedUsers.size() < 5) {
                this.activity.selectedUsers.add(user);
                marker.setVisibility(View.VISIBLE);
            }
        }

        // Exactly five selected calls showTagLimit; any other count calls hideTagLimit.
        if (this.activity.selectedUsers.size() == 5) {
            SharePhotoActivity.showTagLimit(this.activity);
        } else {
            SharePhotoActivity.hideTagLimit(this.activity);
        }

        if (this.activity.selectedUsers.size() > 0) {
            this.activity.btnShare.setOnClickListener(this.activity.shareClickListener);
            this.activity.btnShare.setBackgroundResource(R.drawable.btn_share);
        } else {
            this.activity.btnShare.setOnClickListener(null);
            this.activity.btnShare.setBackgroundResource(R.drawable.btn_share_disable);
        }
    }
}
