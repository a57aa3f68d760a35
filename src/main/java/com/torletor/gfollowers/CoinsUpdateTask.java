/*
 * Runs after a free-coins request succeeds: if the activity is still active, it copies the current
 * account's stored balance into the header and shows the follow reward dialog.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.dialog.FollowRewardDialog;

final class CoinsUpdateTask implements Runnable {

    private GetFreeCoinsListener listener;

    CoinsUpdateTask(final GetFreeCoinsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.activity.isActive) {
            this.listener.activity.headerView.setBalance(
              this.listener.activity.accountManager.getCurrentAccount().getBalance());
            new FollowRewardDialog(this.listener.activity).show();
        }
    }
}
