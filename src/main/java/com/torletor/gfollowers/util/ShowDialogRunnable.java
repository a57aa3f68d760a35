/*
 * Shows a GuardedInfoDialog for the given activity when run. AppUtils posts it to the UI thread
 * after Instagram rejects a token.
 */
package com.torletor.gfollowers.util;

import android.app.Activity;

import com.torletor.gfollowers.dialog.GuardedInfoDialog;

final class ShowDialogRunnable 
implements Runnable {
	private final Activity activity;
	
	ShowDialogRunnable(Activity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		new GuardedInfoDialog(activity).show();
	}
	
}
