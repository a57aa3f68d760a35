package com.torletor.gfollowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torletor.gfollowers.GetFreeCoinsActivity;

/**
 * Opens the free coins screen and closes the dialog.
 */
final class FreeCoinsClickListener implements View.OnClickListener {
  private Dialog dialog;
  private Activity activity;

  FreeCoinsClickListener(Dialog dt, Activity activity) {
    this.dialog = dt;
    this.activity = activity;
  }

  @Override
  public final void onClick(View arg1) {
    this.activity.startActivity(new Intent(this.activity, GetFreeCoinsActivity.class));
    this.dialog.dismiss();
  }
}
