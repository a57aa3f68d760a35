/*
 * Dismisses the dialog returned by GuardedInfoDialog.getDialog when its button is clicked.
 */
package com.torletor.gfollowers.dialog;

import android.view.View;

final class GuardedInfoDialogClickListener implements View.OnClickListener {
  private GuardedInfoDialog dialog;

  GuardedInfoDialogClickListener(GuardedInfoDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.getDialog().dismiss();
  }
}
