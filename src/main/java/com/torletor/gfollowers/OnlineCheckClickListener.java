package com.torletor.gfollowers;

import android.view.View;

import com.appsflyer.a_2;

final class OnlineCheckClickListener implements View.OnClickListener {
    private GetFollowersActivity activity;

    OnlineCheckClickListener(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Screen 2 opens only when a_2.k returns true for the host activity; otherwise the offline
        // dialog is shown.
        if (a_2.k(activity.hostActivity)) {
            activity.openScreen(2);
        } else {
            activity.showOfflineDialog();
        }
    }
}
