/*
 * Click handler for the confirm dialog's negative button: it keeps the fragment reference but does
 * nothing, so the tap only closes the dialog.
 */
package com.torletor.gfollowers;

import android.content.DialogInterface;

final class ConfirmNegativeListener implements DialogInterface.OnClickListener {

    private ConfirmDialogFragment dialog;

    ConfirmNegativeListener(final ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
