/*
 * Handles the confirm button of the buy dialog. It places an order for the chosen pack's key on
 * the current account, with the fragment's orderCallback handling the reply, and then closes the
 * dialog.
 */
package com.torletor.gfollowers;

import android.view.View;

import com.torletor.gfollowers.data.KeyValuePair;
import com.torletor.gfollowers.dialog.ConfirmDialog;

final class BuyConfirmClickListener implements View.OnClickListener {
    /**
     * Through parent, the listener reaches the fragment's followManager, accountManager and
     * orderCallback.
     */
    private PackClickListener parent;
    private final KeyValuePair pack;
    private final ConfirmDialog dialog;

    BuyConfirmClickListener(PackClickListener parent, KeyValuePair pack, ConfirmDialog dialog) {
        this.parent = parent;
        this.pack = pack;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        parent.fragment.followManager.placeOrder(parent.fragment.accountManager.getCurrentAccount(), pack.getKey(), parent.fragment.orderCallback);
        dialog.dismiss();
    }
}
