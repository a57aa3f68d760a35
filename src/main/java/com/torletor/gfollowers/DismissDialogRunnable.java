/*
 * UI-thread task that closes the progress dialog if it is showing. It then shows the throttled
 * dialog, but only while the activity is resumed.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.helpers.DialogLauncher;

final class DismissDialogRunnable implements Runnable {
    private  GetFollowersActivity activity;

    DismissDialogRunnable(GetFollowersActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (activity.resumed) {
            DialogLauncher.showThrottledDialog(activity);
        }
    }
}
