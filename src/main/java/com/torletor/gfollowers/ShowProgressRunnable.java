package com.torletor.gfollowers;

/**
 * Shows the progress dialog while the screen is resumed.
 */
final class ShowProgressRunnable implements Runnable {
    private GetFollowersActivity activity;

    ShowProgressRunnable(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.resumed) {
            activity.progressDialog.show();
        }
    }
}
