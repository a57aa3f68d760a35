/*
 * Skip-button handler: logs the tap to analytics, advances currentIndex and shows the next profile
 * with its buttons. Near the end of items it asks the fragment to load more unless a load is
 * already running; past the end it shows the get-coins dialog while the fragment is active and
 * attached.
 */
package com.torletor.gfollowers;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.util.Logger;

final class EarnCoinsSkipClickListener implements View.OnClickListener {

    private EarnCoinsFragment fragment;

    EarnCoinsSkipClickListener(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        Logger.debug("EarnCoinsFragment", "btnSkipListener");
        this.fragment.tracker.send(new HitBuilders.EventBuilder(
          AppConstants.analyticsCategory,
          "EarnCoins. Click Skip.").build());

        // The index advances even past the end. Example: with 10 items and index 9, it becomes 10,
        // which exceeds 9 and opens the get-coins dialog instead of showing a profile.
        this.fragment.currentIndex++;
        int maxPagePosition = this.fragment.items.size() - 1;

        if (this.fragment.currentIndex <= maxPagePosition) {
            EarnCoinsFragment.showUser(this.fragment, this.fragment.items.get(
              this.fragment.currentIndex));
            this.fragment.showButtons();

            // Fetch more entries when close to the end of the list
            if (this.fragment.currentIndex > maxPagePosition - 3) {
                if (!this.fragment.isLoading) {
                    this.fragment.loadMore();
                }
            }
        } else if (this.fragment.isActive) {

            if (this.fragment.getActivity() != null) {
                DialogLauncher.showGetCoinsDialog(this.fragment.getActivity());
            }
        }
    }
}
