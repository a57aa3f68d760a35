package com.torletor.gfollowers.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog when its button is tapped.
 */
final class DismissClickListener implements View.OnClickListener {
  private Dialog dialog;

  DismissClickListener(Dialog dt) {
    this.dialog = dt;
  }

  @Override
  public final void onClick(View arg1) {
    this.dialog.dismiss();
  }
}
