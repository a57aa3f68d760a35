/*
 * Handles taps on order packs in SuggestionsFragment. When offline, it shows the throttled dialog
 * if the fragment is resumed. When online and resumed, it compares the balance with the pack's
 * cost. Too little balance opens FreeCoinsDialog. Enough balance opens a ConfirmDialog whose
 * confirm button is BuyConfirmClickListener, and sends an analytics event. When online but not
 * resumed, it only logs.
 */
package com.torletor.gfollowers;

import android.view.View;
import android.widget.AdapterView;

import com.appsflyer.AppHelpers;
import com.google.android.gms.analytics.HitBuilders;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.KeyValuePair;
import com.torletor.gfollowers.dialog.ConfirmDialog;
import com.torletor.gfollowers.dialog.FreeCoinsDialog;
import com.torletor.gfollowers.dialog.ThrottledDialog;
import com.torletor.gfollowers.util.Logger;

final class PackClickListener implements AdapterView.OnItemClickListener {
    /**
     * Package-private so BuyConfirmClickListener can reach the fragment.
     */
    SuggestionsFragment fragment;

    PackClickListener(SuggestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A detached fragment ignores the tap.
        if (fragment.getActivity() == null) return;

        Logger.log("GetFollowersFragment", "onItemClick");

        // When isOnline returns false, the throttled dialog appears only if the fragment is resumed.
        if (!AppHelpers.isOnline(fragment.getActivity())) {
            Logger.log("GetFollowersFragment", "isOnline - false");
            if (fragment.resumed) {
                new ThrottledDialog(fragment.getActivity()).show();
            }
        } else {
            // The row position is used directly as an index into getOrderPackages, so that list
            // must be in the same order as the rows on screen.
            KeyValuePair pack = fragment.packs.getOrderPackages().get(position);
            Logger.log("GetFollowersFragment", "ServerOrderPack item: followers" + pack.getKey());

            if (fragment.resumed) {
                Logger.log("GetFollowersFragment", "onItemClick2");
                // Balance (from getBalance) and pack cost are both parsed as ints, and non-numeric
                // text throws NumberFormatException. With balance 40 and cost 50 the free-coins
                // dialog shows; a balance of 50 is enough.
                int balance = Integer.valueOf(fragment.accountManager.getCurrentAccount().getBalance());
                int coins = Integer.valueOf(pack.getValue());

                if (balance < coins) {
                    new FreeCoinsDialog(fragment.getActivity()).show();
                    Logger.log("GetFollowersFragment", "NotEnoughCoinsDialog");
                } else {
                    Logger.log("GetFollowersFragment", "ReadyToStartDialog");
                    // The dialog receives the pack key, which the log line above records as the
                    // followers count.
                    ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity(), pack.getKey());
                    dialog.setConfirmClickListener(new BuyConfirmClickListener(this, pack, dialog));
                    dialog.show();
                    // The event is sent when the confirm dialog opens, not when the user confirms.
                    fragment.tracker.send(new HitBuilders.EventBuilder(AppConstants.buyFollowersAction, "Buy " + pack.getKey() + " followers").build());
                }
            }
        }
    }
}
