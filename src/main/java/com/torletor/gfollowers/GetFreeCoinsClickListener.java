/*
 * Logs an analytics event for the free-coins button on the earn-coins screen, then opens the
 * free-coins activity from the fragment's host activity.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.torletor.gfollowers.b.AppConstants;

final class GetFreeCoinsClickListener implements View.OnClickListener {

	private EarnCoinsFragment fragment;
	
	GetFreeCoinsClickListener(EarnCoinsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.tracker.send(new HitBuilders.EventBuilder(AppConstants.analyticsCategory, "EarnCoins. Click GetFreeCoins.").build());
		// Needs the fragment to be attached, because getActivity() is used here without a null
		// check.
		fragment.getActivity().startActivity(new Intent(fragment.getActivity(), GetFreeCoinsActivity.class));
	}
}
