/*
 * Forwards a menu click to the activity, which uses the clicked view's id to choose the action-bar
 * menu page to load.
 */
package com.torletor.gfollowers;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	
	private GetFollowersActivity activity;
	
	MenuClickListener(GetFollowersActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.loadActionBarMenuPage(v.getId());
	}
}
