package com.torletor.gfollowers.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog when its button is tapped.
 */
final class DismissClickListener implements View.OnClickListener {
  private Dialog dialog;

  DismissClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
