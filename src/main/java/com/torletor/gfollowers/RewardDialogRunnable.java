/*
 * Shows an InfoDialog after a balance update, but only if, when the task runs, the fragment is
 * still resumed and attached.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.dialog.InfoDialog;

final class RewardDialogRunnable implements Runnable{
    private BalanceCallback callback;

    RewardDialogRunnable(BalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.fragment.resumed && callback.fragment.getActivity() != null) {
            new InfoDialog(callback.fragment.getActivity()).show();
        }
    }
}
