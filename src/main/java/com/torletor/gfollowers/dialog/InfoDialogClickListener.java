package com.torletor.gfollowers.dialog;

import android.view.View;

final class InfoDialogClickListener implements View.OnClickListener {
  InfoDialogClickListener(InfoDialog dt) {
    this.dialog = dt;
  }

  private InfoDialog dialog;

  @Override
  public final void onClick(View arg1) {
    // Closes the dialog returned by getDialog when the button layout is tapped.
    this.dialog.getDialog().dismiss();
  }
}
