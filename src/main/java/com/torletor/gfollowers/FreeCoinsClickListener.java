/*
 * Handles the free-coins button on SuggestionsFragment. It logs the tap, sends an analytics event
 * and starts GetFreeCoinsActivity.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.util.Logger;

final class FreeCoinsClickListener implements View.OnClickListener {
    private SuggestionsFragment fragment;

    FreeCoinsClickListener(SuggestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Logger.log("GetFollowersFragment", "btnFreeCoinsListener");
        // The event is sent before the activity starts, so the tap is counted even if the start
        // fails.
        fragment.tracker.send(new HitBuilders.EventBuilder(AppConstants.analyticsCategory, "GetFollowers. Click GetFreeCoins.").build());
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), GetFreeCoinsActivity.class));
    }
}
