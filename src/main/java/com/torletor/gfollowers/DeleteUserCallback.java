/*
 * Runs after the user confirms removing an account from the drawer. With more than one stored
 * account, it deletes the chosen one. If that account was current, the first remaining account
 * takes its place. It then saves that account's session and updates the drawer. Otherwise it logs
 * out, deletes the account, refreshes the drawer, opens screen 1 and finishes the activity.
 */
package com.torletor.gfollowers;

import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.callbacks.RefreshCallback;
import com.torletor.gfollowers.util.Logger;

final class DeleteUserCallback implements RefreshCallback {
    private NavDrawerLongClickListener parent;
    private final AccountInfo item;

    DeleteUserCallback(NavDrawerLongClickListener parent,AccountInfo item) {
        this.parent = parent;
        this.item = item;
    }


    @Override
    public final void onDone() {
        // The count is taken before the delete, so with two accounts, one still remains
        // afterwards.
        if (parent.activity.accountManager.getAccounts().size() > 1) {
            parent.activity.accountManager.deleteAccount(item.getUserId());
            if (item.getUserId().equals(parent.activity.accountManager.getCurrentAccount().getUserId())) {
                // The list had at least two entries before the delete, so index 0 is taken from
                // what remains.
                parent.activity.accountManager.setCurrentAccount(parent.activity.accountManager.getAccounts().get(0).getUserId());
            }

            // The saved session always follows the current account, whether that account changed
            // or not.
            parent.activity.sessionManager.saveSession(parent.activity.accountManager.getCurrentAccount().getUserId(),
                    parent.activity.accountManager.getCurrentAccount().getToken());

            Logger.log("GetFolloverActivity", "Reffresh NavDrawer from navDrawerItemLongClickListener");
            parent.activity.updateNavDrawer();
        } else {
            // Only one account is left, so removing it leaves no session to keep.
            parent.activity.sessionManager.logout();
            parent.activity.accountManager.deleteAccount(item.getUserId());


            Logger.log("GetFolloverActivity", "Reffresh NavDrawer from navDrawerItemLongClickListener 2");
            parent.activity.refreshNavDrawer();
            parent.activity.openScreen(1);
            parent.activity.finish();
        }
    }
}
