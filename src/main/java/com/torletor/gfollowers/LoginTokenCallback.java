/*
 * Handles a successful sign-in with a user id and token: it stores the token on an existing
 * account or creates an account with both, makes that user current, closes any showing progress
 * dialog, reports a registration event to AppsFlyer and calls LoginActivity.onSignedIn. onFail
 * does nothing.
 */
package com.torletor.gfollowers;

import android.content.ContentValues;

import com.appsflyer.AppsFlyerLib;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.instagram.auth.AuthCallback;

final class LoginTokenCallback implements AuthCallback {

    private LoginActivity activity;

    LoginTokenCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final String userId, final String token) {
        ContentValues values = new ContentValues();

        // Both branches put the token; only a new account also stores user_id, since an existing
        // one is already found by that id.
        if (this.activity.accountManager.findAccount(userId) != null) {
            values.put("token", token);
            this.activity.accountManager.updateAccount(userId, values);
        } else {
            values.put("token", token);
            values.put("user_id", userId);
            this.activity.accountManager.addAccount(userId, values);
        }

        this.activity.accountManager.setCurrentAccount(userId);

        if (this.activity.progressDialog != null) {
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        }

        AppsFlyerLib.sendTrackingWithEvent(this.activity.getApplicationContext(),
          AppConstants.registrationAction, userId);
        LoginActivity.onSignedIn(this.activity);
    }

    @Override
    public final void onFail() {

    }
}
