/*
 * Runnable posted by LoginAuthListener after the client id is stored; it calls
 * LoginActivity.onClientIdStored for that listener's activity.
 */
package com.torletor.gfollowers;

final class LoginClientIdTask implements Runnable {

    private LoginAuthListener listener;

    LoginClientIdTask(final LoginAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        LoginActivity.onClientIdStored(this.listener.activity);
    }
}
