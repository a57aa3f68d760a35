/*
 * Supplies one ImageViewerFragment per ImageViewerItem to a pager, passing the item's full image
 * URL and post date as arguments. FragmentStatePagerAdapter may destroy and recreate pages, so all
 * a page needs travels in its argument bundle.
 */
package com.torletor.gfollowers.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torletor.gfollowers.ImageViewerFragment;
import com.torletor.gfollowers.data.ImageViewerItem;

import java.util.ArrayList;

public final class ImagePagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<ImageViewerItem> images;
		
	public ImagePagerAdapter(ArrayList<ImageViewerItem> images, FragmentManager fm) {
		super(fm);
		this.images = images;
	}
	
	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = new ImageViewerFragment();
		ImageViewerItem element = images.get(position); 
		
        Bundle args = new Bundle();
        args.putString("url", element.getFullUrl());
        // The post date is stored under the key "description", and the viewer fragment must read
        // it by that name.
        args.putString("description", element.getPostDate());
        fragment.setArguments(args);
        
        return fragment;
	}

	@Override
	public final int getCount() {
		return images.size();
	}	
}
