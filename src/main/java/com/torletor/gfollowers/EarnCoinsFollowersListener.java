/*
 * Turns a JSON array of profiles into MediaDetails entries appended to the fragment's items list,
 * then shows one profile and rebinds the buttons. Each entry supplies login, id, avatar, counts,
 * an order id and an imageUrls array whose objects give three image sizes per post. A successful
 * reply appends to items and never clears it, so repeated loads grow the list that the skip
 * listener pages through by currentIndex. On failure, while attached, it ends the activity's and
 * the fragment's loading states and hides the buttons when the token check passes.
 */
package com.torletor.gfollowers;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.data.MediaDetails;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;
import com.torletor.gfollowers.util.AppUtils;
import com.torletor.gfollowers.util.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EarnCoinsFollowersListener implements ApiCallback {

    private EarnCoinsFragment fragment;

    EarnCoinsFollowersListener(final EarnCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final ApiResponse result, final AccountInfo account) {
        // Loading is hidden first, so it clears even if parsing later throws.
        EarnCoinsFragment.hideLoading(this.fragment);

        try {
            JSONArray array = JSONArrayInstrumentation.init(result.getBody());
            // An empty array adds nothing and calls hideButtons instead.
            if (array.length() != 0) {
                JSONObject obj;
                JSONArray images;
                MediaDetails user;
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    // Any missing key in an entry throws JSONException, which aborts the rest of
                    // the loop; entries appended before it stay in items, but no profile is shown
                    // or rebound.
                    images = obj.getJSONArray("imageUrls");

                    user = new MediaDetails();
                    user.setUsername(obj.getString("login"));
                    user.setUserId(obj.getString("id"));
                    user.setAvatarUrl(obj.getString("avatarUrl"));
                    user.setFollowing(obj.getString("following"));
                    user.setFollowers(obj.getString("followers"));
                    user.setOrderId(obj.getString("order_id"));
                    user.setMediaCount(obj.getString("media"));

                    HashMap<String, String> post;
                    JSONObject image;

                    // Each image object becomes one post map keyed by the three resolution names.
                    for (int j = 0; j < images.length(); j++) {

                        post = new HashMap<String, String>();
                        image = images.getJSONObject(j);

                        post.put("low_resolution", image.getString("low_resolution"));
                        post.put("standard_resolution", image.getString("standard_resolution"));
                        post.put("thumbnail", image.getString("thumbnail"));

                        user.addPost(post);
                    }

                    fragment.items.add(user);
                }

                if (fragment.getActivity() != null) {
                    // With no profile shown, the index resets to 0. Otherwise the profile at
                    // currentIndex is reapplied; skips past the end that this reply doesn't
                    // reach stop at its last profile.
                    if (fragment.currentItem == null) {
                        // Only this first-display path shows the buttons; the other branch leaves
                        // their visibility as it was.
                        fragment.currentIndex = 0;
                        EarnCoinsFragment.showUser(fragment, fragment.items.get(fragment.currentIndex));
                        fragment.showButtons();
                    } else {
                        fragment.currentIndex = Math.min(fragment.currentIndex, fragment.items.size() - 1);
                        EarnCoinsFragment.showUser(fragment, fragment.items.get(fragment.currentIndex));
                    }

                    EarnCoinsFragment.setLoading(fragment, false);
                    EarnCoinsFragment.bindClicks(fragment);
                }
            } else {
                EarnCoinsFragment.hideButtons(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(final ApiResponse result, final AccountInfo account) {
        if (fragment.getActivity() != null) {
            Logger.debug("EarnCoinsFragment", "forFollowListener.onFail");
            ((GetFollowersActivity) fragment.getActivity()).hideLoading();
            EarnCoinsFragment.setLoading(this.fragment, false);
            EarnCoinsFragment.hideLoading(this.fragment);

            boolean valid = AppUtils.validateToken(fragment.getActivity(), result, account);

            if (valid) {
                EarnCoinsFragment.hideButtons(this.fragment);
            }
        }
    }
}
