/*
 * Switches the activity's main content when an action-bar tab is selected; reselecting and
 * unselecting a tab do nothing. Tab 0 shows the earn-coins area and tab 1 the suggestions area.
 * Each sets the title, toggles the two containers and creates a new fragment that replaces
 * whatever is in the main container.
 */
package com.torletor.gfollowers;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.View;

final class TabSwitchListener implements ActionBar.TabListener {
	
	private GetFollowersActivity activity;
	
	TabSwitchListener(GetFollowersActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}
	
	@Override
	public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		switch (tab.getPosition()) {
			case 0:
				activity.titleBar.setTitle(activity.getResources().getString(R.string.earn_coins));
				activity.earnCoinsContainer.setVisibility(View.VISIBLE);
				activity.suggestionsContainer.setVisibility(View.INVISIBLE);
				// Without any account, a PlaceholderFragment is created in place of
				// EarnCoinsFragment.
				if (activity.accountManager.getAccounts().size() > 0) {
					activity.currentFragment = new EarnCoinsFragment();					
				} else {
					activity.currentFragment = new PlaceholderFragment();					
				}
				break;
			case 1:
				activity.titleBar.setTitle(activity.getResources().getString(R.string.suggest_exchanges));
				activity.earnCoinsContainer.setVisibility(View.INVISIBLE);
				activity.suggestionsContainer.setVisibility(View.VISIBLE);
				activity.currentFragment = new SuggestionsFragment();
				break;
			default:
				break;
		}
		// For a position other than 0 or 1, currentFragment is left as it was and that same object
		// is placed in the container.
		ft.replace(R.id.main_container, activity.currentFragment);
	}
	
	@Override
	public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}
}
