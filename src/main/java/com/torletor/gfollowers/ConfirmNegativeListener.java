package com.torletor.gfollowers;

import android.content.DialogInterface;

import com.torletor.gfollowers.callbacks.RefreshCallback;

/**
 * Handles the negative button of ConfirmDialogFragment. No RefreshCallback method is called here.
 */
final class ConfirmNegativeListener implements DialogInterface.OnClickListener {

    private ConfirmDialogFragment dialog;

    ConfirmNegativeListener(final ConfirmDialogFragment dialog1) {
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(final DialogInterface dialog2, final int which) {
        if (this.dialog.listener != null) {
            RefreshCallback callback = this.dialog.listener;
        }
    }
}
