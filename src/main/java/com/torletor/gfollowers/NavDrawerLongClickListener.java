/*
 * A long press on a drawer account opens a confirm dialog showing its username, with
 * DeleteUserCallback as the listener that carries out the deletion.
 */
package com.torletor.gfollowers;

import android.view.View;
import android.widget.AdapterView;

import com.torletor.gfollowers.data.AccountInfo;

final class NavDrawerLongClickListener implements AdapterView.OnItemLongClickListener {

	/**
	 * Package-private so DeleteUserCallback can reach the activity.
	 */
	GetFollowersActivity activity;

	NavDrawerLongClickListener(GetFollowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		AccountInfo item = (AccountInfo) activity.userAdapter
				.getItem(position);

		ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment(
				item.getUsername());
		confirmDialog.setListener(new DeleteUserCallback(this, item));
		confirmDialog.show(activity.getSupportFragmentManager(),
				"DeleteUserDialogFragment");

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
