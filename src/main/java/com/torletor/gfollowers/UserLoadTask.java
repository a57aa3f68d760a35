/*
 * Loads the posts of the user currently shown by the earn-coins fragment as thumbnails. It checks
 * each post's thumbnail URL and posts one ThumbnailTask per valid thumbnail to the fragment's
 * handler, with a running slot index. Afterwards, posts with a missing thumbnail are removed from
 * the user's list, and a status message appears when nothing could be shown.
 */
package com.torletor.gfollowers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torletor.gfollowers.util.Logger;
import com.torletor.gfollowers.net.http.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

final class UserLoadTask implements Runnable {
	
	private EarnCoinsFragment fragment;

	UserLoadTask(EarnCoinsFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		if (fragment.getActivity() != null) {
			// The id is captured at the start so the loop can stop once the fragment has moved on
			// to another user.
			String userId = fragment.currentItem.getUserId();
			fragment.handler.post(fragment.loadingRunnable);
			
			ArrayList<HashMap<String, String>> posts = fragment.currentItem.getPosts();
			ArrayList<HashMap<String, String>> removePosts = new ArrayList<HashMap<String, String>>();
			
			int maxPosts = posts.size();
			ConnectivityManager connManager = (ConnectivityManager)fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			boolean isWifiConnected = (networkInfo != null) ? (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) : false;
			
			// without Wi-Fi only a limited number of posts is shown
			if (!isWifiConnected) {
				// Off Wi-Fi, or with no active network, the cap becomes postsLimit. If the user
				// has fewer posts than that, the loop still ends when the posts run out.
				maxPosts = fragment.postsLimit;
			}
			int pos = 0;
			
			if (maxPosts != 0) {
				Logger.log("EarnCoinsFragment", "loading_text");
				fragment.showStatus(R.string.loading_text);
				for(HashMap<String, String> post : posts) {
					boolean sameUser = userId.equals(fragment.currentItem.getUserId());
					if (pos == maxPosts || !sameUser) {
						break;
					}
					// Invalid thumbnails take no slot, because pos only advances for posted tasks.
					// For example, with a cap of 3 and the second URL missing, posts 1, 3 and 4
					// fill slots 0 to 2.
					if (!ApiClient.urlExists(post.get("thumbnail"))) {
						removePosts.add(post);
						continue;
					}
					fragment.handler.post(fragment.new ThumbnailTask(pos, post.get("thumbnail")));
					pos++;
				}
				// Removal is done after the loop, since removing inside the for-each would throw
				// ConcurrentModificationException.
				for(HashMap<String, String> rem : removePosts) {
					posts.remove(rem);
				}				
				// No post at all, or none with a valid thumbnail, while this user is still shown.
				if (pos == 0 && userId.equals(fragment.currentItem.getUserId())) {
					fragment.showStatus(R.string.no_posts_yet);
				}
				Logger.log("EarnCoinsFragment", "END display user: " + fragment.currentItem.getUsername());
			} else {
				Logger.log("EarnCoinsFragment", "no_posts_yet");
				fragment.showStatus(R.string.no_posts_yet);
			}
		}
	}
}
