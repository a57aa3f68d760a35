/*
 * Button handler that opens GetFreeCoinsActivity from the given activity, then dismisses the
 * dialog it was built for. FreeCoinsDialog passes itself and its activity.
 */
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

  FreeCoinsClickListener(Dialog dialog, Activity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.startActivity(new Intent(this.activity, GetFreeCoinsActivity.class));
    // Dismissing after the start leaves the dialog closed when the user comes back from the free
    // coins screen.
    this.dialog.dismiss();
  }
}
