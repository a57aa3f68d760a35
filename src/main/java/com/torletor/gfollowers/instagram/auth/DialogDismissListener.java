/*
 * Runs when the login dialog closes. It hides the login activity's progress dialog if it is
 * showing, and finishes the activity when its open mode is 2.
 */
package com.torletor.gfollowers.instagram.auth;

import android.content.DialogInterface;

import com.torletor.gfollowers.LoginActivity;

final class DialogDismissListener 
implements DialogInterface.OnDismissListener 
{
	private final LoginActivity activity;
	
	DialogDismissListener(InstagramFacade facade, LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss(
			DialogInterface dialog){
		if(activity.progressDialog != null && activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		if(activity.openMode == 2){
			activity.finish();
		}
	}
	
}
