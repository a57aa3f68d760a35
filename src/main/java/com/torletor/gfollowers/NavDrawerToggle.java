/*
 * Drawer toggle for the navigation drawer. Both overrides only call super, so it behaves like a
 * plain ActionBarDrawerToggle.
 */
package com.torletor.gfollowers;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class NavDrawerToggle extends ActionBarDrawerToggle {
    NavDrawerToggle(GetFollowersActivity activity, Activity hostActivity, DrawerLayout drawer, int open, int close, int drawerImageRes) {
        // The activity, open, close and drawerImageRes arguments are ignored. The icon and the two
        // description strings are fixed resources.
        super(hostActivity, drawer, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    }

    @Override
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }

    @Override
    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }
}
