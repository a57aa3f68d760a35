package com.torletor.gfollowers;

import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.helpers.PushHelper;

/**
 * Runs off the UI thread: registers for push messages, then sends the tokens to the backend.
 */
final class PushRegistrationTask implements Runnable {
    private GetFollowersActivity activity;

    PushRegistrationTask(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String registrationId = new PushHelper(activity).getRegistrationId(activity);
        activity.apiClient.postTokens(activity.accountManager.getCurrentAccount(), AppConstants.clientId,
                registrationId, activity.followListener);
    }
}
