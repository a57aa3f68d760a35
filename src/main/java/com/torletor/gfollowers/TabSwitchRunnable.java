/*
 * Switches the main tab. It sets container visibility and builds a new fragment for tab_earn or
 * tab_suggestions. Any other id does nothing. If the action bar already shows the matching tab, it
 * replaces main_container with the new fragment.
 */
package com.torletor.gfollowers;

import android.support.v4.app.Fragment;
import android.view.View;

final class TabSwitchRunnable implements Runnable{
    private GetFollowersActivity activity;

    private final int tabId;

    TabSwitchRunnable(GetFollowersActivity activity, int tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        Fragment fragment = null;

        // Visibility changes here even when the activity is not resumed; only the fragment swap is
        // skipped then.
        if (tabId == R.id.tab_earn) {
            activity.earnCoinsContainer.setVisibility(View.VISIBLE);
            activity.suggestionsContainer.setVisibility(View.INVISIBLE);
            fragment = new EarnCoinsFragment();
        }
        if (tabId == R.id.tab_suggestions) {
            activity.earnCoinsContainer.setVisibility(View.INVISIBLE);
            activity.suggestionsContainer.setVisibility(View.VISIBLE);
            fragment = new SuggestionsFragment();
        }

        if (fragment == null || !activity.resumed) return;

        // Another tab is selected in the action bar, whose listener sets the title, the header
        // and the fragment.
        int position = tabId == R.id.tab_suggestions ? 1 : 0;
        if (activity.titleBar.getSelectedNavigationIndex() != position) {
            activity.titleBar.setSelectedNavigationItem(position);
            return;
        }

        // The fragment is swapped only when the action-bar selection already matches the tab.
        activity.fragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
