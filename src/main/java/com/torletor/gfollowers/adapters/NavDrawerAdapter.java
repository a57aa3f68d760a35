/*
 * Shows the accounts as navigation drawer rows, each with username, balance, a round avatar and a
 * check mark. An enabled account gets a solid background, different text colors and a visible
 * check; any other account gets the selector background and no check. Rows are recycled through a
 * ViewHolder in the view tag. Avatars are loaded by the shared Universal Image Loader instance
 * using one set of display options built per adapter.
 */
package com.torletor.gfollowers.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.torletor.gfollowers.R;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.util.Logger;

import java.util.ArrayList;

public final class NavDrawerAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<AccountInfo> items;
	private DisplayImageOptions displayOptions;
	
	public NavDrawerAdapter(Context context, ArrayList<AccountInfo> items) {
		super();
		this.context = context;
		this.items = items;
		// Built once and reused for every row: images are cached in memory and on disk, EXIF
		// orientation is applied, and CircleBitmapDisplayer draws them as circles.
		displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new CircleBitmapDisplayer())
			.build();	
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// The account is fetched first only to log its username, so a position outside the list
		// throws before anything is returned.
		AccountInfo account = items.get(position);
		Logger.log("NavDrawerAdapter", "NavAdapter.getItem.position: " + position + ", count: " + items.size() + ", username: " + account.getUsername());
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AccountInfo account = items.get(position);
		ViewHolder viewHolder;
		Resources resources = context.getResources();
		
		Logger.log("NavDrawerAdapter", "NavAdapter.getView.position: " + position + ", count: " + items.size() + ", username: " + account.getUsername());
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.nav_drawer_list_row, null);

			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.account_name);
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.account_type);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.account_avatar);
			viewHolder.checkView = (ImageView) convertView.findViewById(R.id.account_is_checked);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
 
		// Both branches set every styled property, because a recycled row may still carry the
		// colors and check visibility of the account it showed before. Setting them in only one
		// branch would carry styles over between rows.
		if (account.isEnabled()) {
			viewHolder.container.setBackgroundColor(resources.getColor(R.color.action_bar_text));
			viewHolder.titleView.setTextColor(resources.getColor(R.color.popup_background));
			viewHolder.subtitleView.setTextColor(resources.getColor(R.color.popup_background));
			viewHolder.checkView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.container.setBackgroundResource(R.drawable.drawer_list_item_selector);
			viewHolder.titleView.setTextColor(resources.getColor(R.color.forgot_password));
			viewHolder.subtitleView.setTextColor(resources.getColor(R.color.forgot_password));
			viewHolder.checkView.setVisibility(View.GONE);					
		}
		
		viewHolder.titleView.setText(account.getUsername());
		viewHolder.subtitleView.setText(account.getBalance());
		// Runs on every bind, recycled rows included, so the avatar always follows the account at
		// this position.
		ImageLoader.getInstance().displayImage(account.getProfilePicUrl(), viewHolder.avatarView, displayOptions);

		return convertView;
	}
	
	/**
	 * Caches the five row views found at inflation; the holder is kept in the row's tag.
	 */
	final class ViewHolder {
		TextView titleView;
		TextView subtitleView;
		ImageView avatarView;
		ImageView checkView;
		RelativeLayout container;
	}
}
