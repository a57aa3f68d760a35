/*
 * Handles the result of an API call made for the follow screen. On success it shows the progress
 * bar in the action bar and starts two requests for the current account, one for the profile and
 * one for the stats, each answered by a listener the activity owns. On failure it passes the
 * response to the shared HTTP error handler.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;
import com.torletor.gfollowers.util.AppUtils;

final class ActivityFollowListener implements ApiCallback {

	private GetFollowersActivity activity;
	
	ActivityFollowListener(GetFollowersActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ApiResponse response, AccountInfo account) {
		activity.loadActionBarMenuPage(R.id.menu_progress_bar);
		// Both requests use the account that is current when the callback runs, not the account
		// passed into onSuccess.
		activity.sessionManager.getUserById(activity.accountManager.getCurrentAccount(), activity.profileListener);
		activity.apiClient.fetchUser(activity.accountManager.getCurrentAccount(), activity.statsListener);
	}

	@Override
	public final void onFailure(ApiResponse response, AccountInfo account) {
		AppUtils.handleHttpError(activity, response);
	}
}
