/*
 * Opens a chooser for a support email. The address and subject come from resources. The body holds
 * the Android release, the device model, the app version and the current username.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.torletor.gfollowers.util.AppUtils;

final class SendEmailClickListener implements View.OnClickListener {
    private GetFollowersActivity activity;

    SendEmailClickListener(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String subject = activity.getResources().getString(R.string.support_subject);
        String emailTo = activity.getResources().getString(R.string.support_email);

        // The six leading newlines leave empty space above the device details for the user's own
        // text.
        String deviceInfo = "\n\n\n\n\n\n" +
                "System: Android " + Build.VERSION.RELEASE + "\n" +
                "Model: " + AppUtils.getDeviceName() + "\n" +
                "App Version: " + AppUtils.getAppVersionName(activity) + "\n" +
                "Username: " + activity.accountManager.getCurrentAccount().getUsername() + "\n";

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto links.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + emailTo));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, deviceInfo);

        activity.startActivity(Intent.createChooser(
                emailIntent, "Send Email")
        );
    }
}
