/*
 * Login-button handler: when isOnline reports a connection it shows the progress dialog and starts
 * authorization through instagramAuth with the activity's authListener; offline taps do nothing
 * here.
 */
package com.torletor.gfollowers;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

    private LoginActivity activity;

    LoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        boolean authenticate = this.activity.isOnline(activity);

        if (authenticate) {
            this.activity.progressDialog.show();
            this.activity.instagramAuth.authorize(this.activity, this.activity.authListener);
        }
    }
}
