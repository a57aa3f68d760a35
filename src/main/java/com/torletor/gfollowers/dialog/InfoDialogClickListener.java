/*
 * Dismisses the dialog returned by InfoDialog.getDialog when the tips button is clicked.
 */
package com.torletor.gfollowers.dialog;

import android.view.View;

final class InfoDialogClickListener implements View.OnClickListener {
  InfoDialogClickListener(InfoDialog dialog) {
    this.dialog = dialog;
  }

  private InfoDialog dialog;

  @Override
  public final void onClick(View view) {
    this.dialog.getDialog().dismiss();
  }
}
