/*
 * UI-thread task that redraws the navigation drawer and then dismisses the activity's progress
 * dialog.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.util.Logger;

final class CloseSpinnerRunnable implements Runnable {
    private  GetFollowersActivity activity;

    CloseSpinnerRunnable(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger.log("GetFolloverActivity", "Reffresh NavDrawer from closeSpinner");
        activity.refreshNavDrawer();
        activity.progressDialog.dismiss();
    }
}
