/*
 * Handles a reply whose body is a JSON array of messages. Each element is queued on the UI thread
 * as its own ShowMessageRunnable, so an array of three queues three dialogs. On failure it calls
 * handleHttpError only when validateToken returns true.
 */
package com.torletor.gfollowers;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.util.AppUtils;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FollowersResponseCallback implements ApiCallback {
	/**
	 * Package-private so ShowMessageRunnable can reach the activity.
	 */
	final GetFollowersActivity activity;

	FollowersResponseCallback(GetFollowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ApiResponse response,
			AccountInfo account) {
		if (response != null) {
			try {
				JSONArray array = JSONArrayInstrumentation.init(response.getBody());
				// An empty array queues nothing.
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						activity.runOnUiThread(new ShowMessageRunnable(this, object));
					}
				}
			} catch (JSONException e) {
				// A malformed element ends the loop, but dialogs for the elements before it are
				// already queued.
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onFailure(ApiResponse response,
			AccountInfo account) {
		if (AppUtils.validateToken(activity, response, account)) {
			AppUtils.handleHttpError(activity, response);
		}
	}
}
