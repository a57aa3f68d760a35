/*
 * Feeds a ViewPager a carousel that seems endless. It reports 6000 pages and maps each page onto
 * one of six CounterHolder items by taking the position modulo 6. The page-change callbacks do
 * nothing.
 */
package com.torletor.gfollowers.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.torletor.gfollowers.CarouselFragment;
import com.torletor.gfollowers.SharePhotoActivity;
import com.torletor.gfollowers.data.CounterHolder;
import com.torletor.gfollowers.util.Logger;

import java.util.ArrayList;

public final class CarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private ArrayList<CounterHolder> items;
	
	public CarouselPagerAdapter(SharePhotoActivity activity, FragmentManager fm, ArrayList<CounterHolder> items) {
		super(fm);
		this.items = items;
	}
	
	@Override
	public final Fragment getItem(int position) {
		Logger.log("carouselAdapter", "real position: " + position);
		// For example, position 13 becomes 13 % 6 = 1, so the item list must hold at least six
		// entries or get() throws.
		position = position % 6;
		Logger.log("carouselAdapter", "recalculate position: " + position);
		CounterHolder element = items.get(position);  
		return new CarouselFragment(element, 0.0F);
	}
	
	/**
	 * Applies the same mapping for callers that need the item index of a pager position; for
	 * example, the last page, 5999, maps to 5.
	 */
	public static int getCarouselIndex(int position) {
		return position % 6;
	}

	@Override
	public final int getCount() {
		return 6000;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int position) {}
}
