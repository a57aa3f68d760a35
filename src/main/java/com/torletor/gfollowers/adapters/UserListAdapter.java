/*
 * Binds PostInfo items to list rows showing the code, link and caption, plus either a colored
 * status bar or a badge. Rows are recycled through a public ViewHolder kept in the tag. The holder
 * also records which PostInfo the row currently shows, so code holding the row view can read it
 * from the tag. setItems swaps the backing list.
 */
package com.torletor.gfollowers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletor.gfollowers.R;
import com.torletor.gfollowers.data.PostInfo;

import java.util.ArrayList;

public final class UserListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<PostInfo> items;
	
	public UserListAdapter(Context context, ArrayList<PostInfo> items) {
		super();
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Only replaces the reference; the list redraws after notifyDataSetChanged is called.
	 */
	public final void setItems(ArrayList<PostInfo> items) {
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
		PostInfo post = items.get(position);
		ViewHolder viewHolder;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.users_list_row, null);
			viewHolder.user = post;

			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.liks_comments);
			viewHolder.statusBar = convertView.findViewById(R.id.status_bar);
			viewHolder.badgeView = convertView.findViewById(R.id.badge);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// The holder's user is updated on both paths, so it always matches the post bound
			// last.
			viewHolder.user = post;
		}
 
		viewHolder.nameView.setText(post.code);
		viewHolder.subtitleView.setText(post.link);
		viewHolder.countView.setText(post.caption);
		
		// A caption of exactly "0" hides the status bar and shows the badge; any other caption
		// shows the bar. The caption must not be null.
		if (post.caption.equals("0")) {
			viewHolder.statusBar.setVisibility(View.GONE);
			viewHolder.badgeView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.statusBar.setVisibility(View.VISIBLE);
			viewHolder.badgeView.setVisibility(View.GONE);
		}
		
		// The bar color follows active: follow_status when true, error_red when false. It is set
		// even while the bar is hidden, so a recycled row never keeps a stale color.
		if (post.active) {
			viewHolder.statusBar.setBackgroundResource(R.color.follow_status);
		} else {
			viewHolder.statusBar.setBackgroundResource(R.color.error_red);			
		}

		return convertView;
	}
	
	public final class ViewHolder {
		public PostInfo user;
		public TextView nameView;
		public TextView subtitleView;
		public TextView countView;
		public View statusBar;
		public View badgeView;
	}
}
