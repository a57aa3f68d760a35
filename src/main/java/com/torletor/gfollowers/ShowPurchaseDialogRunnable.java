package com.torletor.gfollowers;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.dialog.EmailShareDialog;

final class ShowPurchaseDialogRunnable implements Runnable {
    private GetFollowersActivity activity;

    ShowPurchaseDialogRunnable(GetFollowersActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Nothing runs while not resumed, not even the putValue call, and the progress dialog stays
        // up.
        if (!activity.resumed) return;
        // Once per account, checked here on the UI thread where the value is stored.
        if ("1".equals(AppHelpers.getValue(activity, activity.accountManager.getCurrentAccount().getUserId()))) return;

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // The progress dialog is dismissed first so the two dialogs do not stack.
        new EmailShareDialog(activity).show();
        AppHelpers.putValue(activity, activity.accountManager.getCurrentAccount().getUserId(), "1");
    }
}
