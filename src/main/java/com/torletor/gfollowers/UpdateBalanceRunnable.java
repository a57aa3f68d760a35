/*
 * UI-thread task that writes the balance text into the drawer header and then refreshes the
 * drawer. navHeader must already be set when it runs.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.util.Logger;

final class UpdateBalanceRunnable implements Runnable {
    private  GetFollowersActivity activity;
    private final String message;

    UpdateBalanceRunnable(GetFollowersActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.navHeader.setBalance(message);
        Logger.log("GetFolloverActivity", "Reffresh NavDrawer from updateBalance");
        activity.refreshNavDrawer();
    }
}
