package com.torletor.gfollowers;

import android.view.View;

import com.appsflyer.AppHelpers;

final class OnlineCheckClickListener implements View.OnClickListener {
    private GetFollowersActivity activity;

    OnlineCheckClickListener(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Screen 2 opens only when isOnline returns true for the host activity; otherwise the offline
        // dialog is shown.
        if (AppHelpers.isOnline(activity)) {
            activity.openScreen(2);
        } else {
            activity.showOfflineDialog();
        }
    }
}
