/*
 * UI-thread task that, while the activity is resumed, closes the progress dialog if it is showing
 * and shows RewardChoiceDialog. When the activity is not resumed, it does nothing and the progress
 * dialog stays up.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.dialog.RewardChoiceDialog;

final class ShowServerErrorRunnable implements Runnable {
    private GetFollowersActivity activity;

    ShowServerErrorRunnable(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.resumed) return;

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        new RewardChoiceDialog(activity).show();
    }
}
