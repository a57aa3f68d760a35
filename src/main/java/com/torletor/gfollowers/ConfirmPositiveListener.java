package com.torletor.gfollowers;

import android.content.DialogInterface;

final class ConfirmPositiveListener implements DialogInterface.OnClickListener {

    private ConfirmDialogFragment dialog;

    ConfirmPositiveListener(final ConfirmDialogFragment dialog1) {
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(final DialogInterface dialog2, final int which) {
        // With no listener set, the positive click only closes the dialog.
        if (this.dialog.listener != null) {
            this.dialog.listener.onDone();
        }
    }
}
