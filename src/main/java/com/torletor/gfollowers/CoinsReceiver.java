package com.torletor.gfollowers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CoinsReceiver extends BroadcastReceiver {
    private GetFreeCoinsActivity activity;

    CoinsReceiver(GetFreeCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any broadcast delivered here triggers onRewardStateChanged; the intent's contents are not
        // read.
        activity.onRewardStateChanged();
    }
}
