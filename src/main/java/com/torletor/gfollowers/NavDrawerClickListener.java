/*
 * Switches the current account when a drawer row is tapped.
 */
package com.torletor.gfollowers;

import android.view.View;
import android.widget.AdapterView;

import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.util.Logger;

final class NavDrawerClickListener implements AdapterView.OnItemClickListener {
    private  GetFollowersActivity activity;

    NavDrawerClickListener(GetFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        AccountInfo item = (AccountInfo) activity.userAdapter.getItem(index);
        // Tapping the account that is already current does nothing. Otherwise the current account
        // and the saved session, both id and token, move to the tapped account before the drawer
        // is updated.
        if (!activity.accountManager.getCurrentAccount().getUserId().equals(item.getUserId())) {
            activity.accountManager.setCurrentAccount(item.getUserId());
            activity.sessionManager.saveSession(item.getUserId(), item.getToken());
            Logger.log("GetFolloverActivity", "Reffresh NavDrawer from navDrawerItemClickListener");
            activity.updateNavDrawer();
        }
    }
}
