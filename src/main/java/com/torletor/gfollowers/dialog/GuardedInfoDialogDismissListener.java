/*
 * On dismiss, clears GuardedInfoDialog's static showing flag so the dialog can be shown again, and
 * sets ConfigFlags loaded to false.
 */
package com.torletor.gfollowers.dialog;

import android.content.DialogInterface;

import com.torletor.gfollowers.managers.ConfigFlags;

final class GuardedInfoDialogDismissListener implements DialogInterface.OnDismissListener {
  GuardedInfoDialogDismissListener(GuardedInfoDialog dialog) {
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    GuardedInfoDialog.isShowing = false;
    ConfigFlags.setLoaded(false);
  }
}
