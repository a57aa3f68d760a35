package com.torletor.gfollowers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.instagram.auth.AuthCallback;
import com.torletor.gfollowers.instagram.auth.InstagramFacade;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ApiClient;

/**
 * Sign-in screen. It asks the backend for the Instagram client id, then either goes on with the
 * stored session or lets the user sign in through the Instagram login dialog. Open mode 2 signs in
 * again at once and closes with the dialog.
 */
public class LoginActivity extends AppCompatActivity {

    final Handler handler = new Handler();
    final AccountManager accountManager = AccountManager.getInstance();
    final AuthCallback authListener = new LoginTokenCallback(this);
    public ProgressDialog progressDialog;
    InstagramFacade instagramAuth;
    boolean isActive;
    public int openMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        openMode = getIntent().getIntExtra("open_mode", 0);
        AppHelpers.setLaunchTime(this, String.valueOf(System.currentTimeMillis()));
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiClient.getInstance().fetchAppId(new LoginAuthListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    final boolean isOnline(Context context) {
        return AppHelpers.isOnline(context);
    }

    /**
     * The client id is known: open mode 2 signs in again, a stored session with a usable token goes
     * straight on, anything else waits for the login button.
     */
    static void onClientIdStored(LoginActivity activity) {
        activity.instagramAuth = new InstagramFacade(activity, AppConstants.clientId, AppConstants.redirectUri);
        if (activity.openMode == 2) {
            activity.instagramAuth.clearCookies();
            activity.instagramAuth.authorize(activity, activity.authListener);
            return;
        }
        activity.handler.post(new LoginDismissTask(activity));
        String userId = activity.instagramAuth.getUserId();
        AccountInfo account = userId == null ? null : activity.accountManager.findAccount(userId);
        if (account != null && !AppConstants.nullValue.equals(account.getToken())) {
            activity.accountManager.setCurrentAccount(userId);
            onSignedIn(activity);
        }
    }

    /**
     * Signed in: opens the main screen, unless this screen was opened over it (mode 2).
     */
    static void onSignedIn(LoginActivity activity) {
        if (activity.openMode != 2) {
            activity.startActivity(new Intent(activity, GetFollowersActivity.class));
        }
        activity.finish();
    }
}
