/*
 * Click handler for the email invite button of ConfirmUsernameDialog. It logs an analytics event,
 * then builds a mailto intent whose subject is the dialog's title and whose body embeds the
 * current account's short link. It reads the dialog's tracker, title and activity fields, so those
 * must be set before any click.
 */
package com.torletor.gfollowers.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.appsflyer.AppHelpers;
import com.google.android.gms.analytics.HitBuilders;
import com.torletor.gfollowers.R;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.managers.AccountManager;

/**
 * Opens an email app with an invite holding the current account's short link, then closes the
 * invite dialog.
 */
final class EmailInviteListener implements View.OnClickListener {
  private ConfirmUsernameDialog dialog;

  EmailInviteListener(ConfirmUsernameDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.tracker.send(
        new HitBuilders.EventBuilder(AppConstants.analyticsCategory, "Invite. Email.").build());
    String link = AccountManager.getInstance().getCurrentAccount().getShortLink();
    // ACTION_SENDTO with a bare mailto: URI offers only email apps and leaves the recipient empty.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    intent.putExtra(Intent.EXTRA_SUBJECT, dialog.title);
    intent.putExtra(Intent.EXTRA_TEXT, dialog.activity.getString(R.string.invite_text, link));
    try {
      dialog.activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      AppHelpers.showToast(dialog.activity, dialog.activity.getString(R.string.invite_no_app));
    }
    dialog.dismiss();
  }
}
