package com.torletor.gfollowers;

import android.view.View;

import com.appsflyer.AppHelpers;
import com.google.android.gms.analytics.HitBuilders;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.util.Logger;

/**
 * Handles the Follow button: sends the follow for the shown user, then moves on to the next user
 * in the list.
 */
final class FollowClickListener implements View.OnClickListener {
	
	private EarnCoinsFragment fragment;
	
	FollowClickListener (EarnCoinsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Logger.log("EarnCoinsFragment", "btnFollowListener");
		fragment.tracker.send(new HitBuilders.EventBuilder(AppConstants.analyticsCategory, "EarnCoins. Click Follow.").build());
		// When isOnline returns false, nothing is followed. The no-connection dialog appears only
		// while the fragment is active and attached.
		if (!AppHelpers.isOnline(fragment.getActivity())) {
			if (fragment.isActive) {
				if (fragment.getActivity() != null) {DialogLauncher.showThrottledDialog(fragment.getActivity());}
			}
		} else {
			// Following goes ahead only when isFollowAllowed() returns true; otherwise
			// the follow-limit dialog is shown.
			if (!fragment.isFollowAllowed()) {
				fragment.showFollowLimitDialog();
			} else {
				if (fragment.getActivity() != null) {
					fragment.startFollowProgress();
					Logger.log("EarnCoinsFragment", "follow");
					fragment.handler.post(new EarnCoinsFollowTask(fragment, fragment.currentItem.getUserId()));
					// The index advances right after the request is sent, without waiting for
					// followListener, so the next user is shown whatever the outcome.
					fragment.currentIndex = fragment.currentIndex + 1;
					int maxPosition = fragment.items.size() - 1;
					if (fragment.currentIndex <= maxPosition) {
						EarnCoinsFragment.showUser(fragment, fragment.items.get(fragment.currentIndex));
						fragment.showButtons();
						// load the next page of users when close to the end of the list
						int paginationPosition = maxPosition - 3;
						if (fragment.currentIndex > paginationPosition && !fragment.isLoading) {
							fragment.loadMore();
						}
					} else if (fragment.isActive && fragment.getActivity() != null) {
						DialogLauncher.showGetCoinsDialog(fragment.getActivity());
					}
				}
			}
		}
	}
}
