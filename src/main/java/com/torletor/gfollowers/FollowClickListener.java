package com.torletor.gfollowers;

import android.view.View;

import com.appsflyer.a_2;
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
		// When a_2.k returns false, nothing is followed. The no-connection dialog appears only
		// while the fragment is active and attached.
		if (!a_2.k(fragment.getActivity())) {
			if (fragment.isActive) {
				if (fragment.getActivity() != null) {DialogLauncher.showNoConnectionDialog(fragment.getActivity());}
			}
		} else {
			// Following goes ahead only when getAuthenticationDisabled() returns true; otherwise
			// the follow-limit dialog is shown.
			if (!fragment.getAuthenticationDisabled()) {
				fragment.showFollowLimitDialog();
			} else {
				if (fragment.getActivity() != null) {
					fragment.startFollowProgress();
					Logger.log("EarnCoinsFragment", "follow");
					fragment.followClient.follow(fragment.account.getAccessToken(), fragment.currentUser.getUserId(), fragment.followListener);
					// The index advances right after the request is sent, without waiting for
					// followListener, so the next user is shown whatever the outcome.
					fragment.userIndex = fragment.userIndex + 1;
					int maxPosition = fragment.users.size() - 1;
					if (fragment.userIndex <= maxPosition) {
						fragment.showUser(fragment.users.get(fragment.userIndex));
						fragment.updateViews();
						// load the next page of users when close to the end of the list
						int paginationPosition = maxPosition - 3;
						if (fragment.userIndex > paginationPosition && !fragment.isLoadingUsers) {
							fragment.loadMoreUsers();
						}
					} else if (fragment.isActive && fragment.getActivity() != null) {
						DialogLauncher.showNoMoreUsersDialog(fragment.getActivity());
					}
				}
			}
		}
	}
}
