package com.torletor.gfollowers;

import com.torletor.gfollowers.util.Logger;

final class UiRefreshRunnable implements Runnable {
    private  GetFollowersActivity activity;

    UiRefreshRunnable(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // navHeader may not exist yet; the header update is skipped then, but the drawer still
        // refreshes. The balance comes from getBalance and the status from getUsername.
        if (activity.navHeader != null) {
            activity.navHeader.setBalance(activity.accountManager.getCurrentAccount().getBalance());
            activity.navHeader.setStatus(activity.accountManager.getCurrentAccount().getUsername());
        }
        Logger.log("GetFolloverActivity", "Reffresh NavDrawer from uiRefresh");
        activity.refreshNavDrawer();
    }
}
