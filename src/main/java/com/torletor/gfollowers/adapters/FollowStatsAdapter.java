/*
 * Binds key-value pairs to rows that show the key as a follower gain and the value after a minus
 * sign. Rows are recycled through a ViewHolder stored in the view's tag, so the two text views are
 * looked up only when a row is first inflated.
 */
package com.torletor.gfollowers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletor.gfollowers.R;
import com.torletor.gfollowers.data.KeyValuePair;

import java.util.ArrayList;

public final class FollowStatsAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<KeyValuePair> items;
	
	public FollowStatsAdapter(Context context, ArrayList<KeyValuePair> items) {
		super();
		this.context = context;
		this.items = items;	
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {		
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		KeyValuePair pack = items.get(position);
		ViewHolder viewHolder;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			// With a null parent, the layout params declared on the row's root in XML are not
			// applied.
			convertView = inflater.inflate(R.layout.follow_stats_list_row, null);

			viewHolder.followersView = (TextView) convertView.findViewById(R.id.followers);
			viewHolder.unfollowView = (TextView) convertView.findViewById(R.id.unfollow);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
 
		// For a pair with key 5 and value 2, the row reads " + 5 Followers" and " - 2".
		viewHolder.followersView.setText(" + " + pack.getKey() + " Followers");
		viewHolder.unfollowView.setText(" - " + pack.getValue());

		return convertView;
	}
	
	/**
	 * Keeps the row's two text views so that recycled rows skip findViewById.
	 */
	final class ViewHolder {
		TextView followersView;
		TextView unfollowView;
	}
}
