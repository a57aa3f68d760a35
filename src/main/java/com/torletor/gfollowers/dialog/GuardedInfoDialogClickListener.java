package com.torletor.gfollowers.dialog;

import android.view.View;

/**
 * Closes the guarded dialog when its button layout is tapped.
 */
final class GuardedInfoDialogClickListener implements View.OnClickListener {
  private GuardedInfoDialog dialog;

  GuardedInfoDialogClickListener(GuardedInfoDialog dt) {
    this.dialog = dt;
  }

  @Override
  public final void onClick(View arg1) {
    this.dialog.getDialog().dismiss();
  }
}
