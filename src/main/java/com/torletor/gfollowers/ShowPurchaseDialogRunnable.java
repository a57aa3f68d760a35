package com.torletor.gfollowers;

import com.appsflyer.a_2;
import com.torletor.gfollowers.dialog.EmailShareDialog;

final class ShowPurchaseDialogRunnable implements Runnable {
    private GetFollowersActivity activity;

    ShowPurchaseDialogRunnable(GetFollowersActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Nothing runs while not resumed, not even the a_2.b call, and the progress dialog stays
        // up.
        if (!activity.resumed) return;
        // Once per account, checked here on the UI thread where the value is stored.
        if ("1".equals(a_2.c(activity, activity.accountManager.getCurrentAccount().getUserId()))) return;

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // The progress dialog is dismissed first so the two dialogs do not stack.
        new EmailShareDialog(activity).show();
        a_2.b(activity, activity.accountManager.getCurrentAccount().getUserId(), "1");
    }
}
