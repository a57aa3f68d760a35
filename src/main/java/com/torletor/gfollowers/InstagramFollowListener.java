/*
 * Receives the result of a follow request sent from the earn-coins fragment. Success records a
 * follow event with AppsFlyer, grows the progress bar and disables the buttons. Failure disables
 * the buttons and, if the token check passes, uses the status code and body to choose a dialog or
 * re-enable the button. Neither path does anything while the fragment is detached.
 */
package com.torletor.gfollowers;

import com.appsflyer.AppsFlyerLib;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiResponse;
import com.torletor.gfollowers.util.AppUtils;
import com.torletor.gfollowers.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class InstagramFollowListener implements ApiCallback {

	private EarnCoinsFragment fragment;
	
	InstagramFollowListener(EarnCoinsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(ApiResponse response, AccountInfo account) {
		if (fragment.getActivity() != null) {
			AppsFlyerLib.sendTrackingWithEvent(fragment.getActivity(), AppConstants.followAction, "");
			fragment.increaseProgressBarLength();				
			fragment.disableButtons();					
		}
	}

	@Override
	public final void onFailure(ApiResponse response, AccountInfo account) {
		Logger.log("EarnCoinsFragment", "igFollowListener.onFail");
		if (fragment.getActivity() != null) {
			fragment.disableButtons();
			// When validateToken returns false, nothing more happens here, so its result alone
			// decides whether the status code is examined.
			if (AppUtils.validateToken(fragment.getActivity(), response, account)) {
				Logger.log("EarnCoinsFragment", "igFollowListener.getStatusCode(): " + response.getStatusCode());
				if (response.getStatusCode() == 429) {
					fragment.showFollowLimitDialog();
				} else if (response.getStatusCode() == 400) {
					// A 400 whose JSON message exactly matches the rate-limit text only re-enables
					// the button for a retry. Any other message, or a body that is not JSON or has
					// no message field, shows the wrong-response dialog.
					try {
						JSONObject resp = JSONObjectInstrumentation.init( response.getBody() );
						if (resp.getString("message").equals("Sorry, too many requests. Please try again later.")) {
							fragment.enableButton();
						} else {
							fragment.showWrongResponseDialog();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						fragment.showWrongResponseDialog();
					}
				} else {
					fragment.showWrongResponseDialog();
				}
			}
		}
	}
}
