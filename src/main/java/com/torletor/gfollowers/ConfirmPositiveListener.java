/*
 * Positive-button handler for the confirm dialog: it calls the fragment's RefreshCallback onDone
 * when one was set, and otherwise does nothing beyond closing the dialog.
 */
package com.torletor.gfollowers;

import android.content.DialogInterface;

final class ConfirmPositiveListener implements DialogInterface.OnClickListener {

    private ConfirmDialogFragment dialog;

    ConfirmPositiveListener(final ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onDone();
        }
    }
}
