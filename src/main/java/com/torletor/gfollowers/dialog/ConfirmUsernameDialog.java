/*
 * Shows a confirmation dialog about a given username, with yes and no buttons. The constructor
 * builds the title and message from string resources and gets the analytics tracker from the
 * application. onCreate inflates the layout and attaches SmsInviteListener to yes and
 * EmailInviteListener to no.
 */
package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.gms.analytics.Tracker;
import com.torletor.gfollowers.GFApplication;
import com.torletor.gfollowers.R;

public final class ConfirmUsernameDialog extends Dialog {
  Activity activity;

  Tracker tracker;
  private View.OnClickListener positiveListener = new SmsInviteListener(this);
  private View.OnClickListener negativeListener = new EmailInviteListener(this);
  String title;
  String message;

  public ConfirmUsernameDialog(Activity activity, String username) {
    super(activity);
    this.activity = activity;
    // Get tracker.
    tracker = ((GFApplication) this.activity.getApplication()).getTracker();
    // String.replace swaps every "?" in the title resource for the username, not only the first.
    title = this.activity.getResources().getString(R.string.uname_confirm_dialog_title).replace("?",
        username);
    message = this.activity.getResources().getString(R.string.uname_confirm_dialog_message);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.dialog_confirm_uname);
    View yesButton = findViewById(R.id.conf_user_yes);
    View noButton = findViewById(R.id.conf_user_no);
    yesButton.setOnClickListener(this.positiveListener);
    noButton.setOnClickListener(this.negativeListener);
  }
}
