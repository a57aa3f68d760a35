/*
 * Opens the image viewer at the tapped image. The fragment's whole user data list goes into the
 * intent, so the viewer can page through all of it.
 */
package com.torletor.gfollowers;

import android.content.Intent;
import android.view.View;

final class ImageClickListener implements View.OnClickListener {
	
	private EarnCoinsFragment fragment;
	
	ImageClickListener(EarnCoinsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The tapped view's tag must hold an Integer position; a missing tag fails on unboxing.
		int position = (Integer) v.getTag();
		
		Intent i = new Intent(fragment.getActivity(), ImageViewerActivity.class);
		i.putParcelableArrayListExtra("data_list", fragment.getListUserData());
		i.putExtra("item_position", position);
		
		fragment.getActivity().startActivity(i);
	}
}
