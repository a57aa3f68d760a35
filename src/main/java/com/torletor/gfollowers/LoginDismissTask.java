/*
 * Runnable that closes the login activity's progress dialog, so progressDialog must be non-null
 * when it runs.
 */
package com.torletor.gfollowers;

final class LoginDismissTask implements Runnable {

    private LoginActivity activity;

    LoginDismissTask(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressDialog.dismiss();
    }
}
