/*
 * Receives a finished request's response, with the account that sent it, as either success or
 * failure.
 */
package com.torletor.gfollowers.net.http;

import com.torletor.gfollowers.data.AccountInfo;

public interface ApiCallback {

	public void onSuccess(final ApiResponse httpResult, final AccountInfo sender);
	public void onFailure(final ApiResponse httpResult, final AccountInfo sender);
}
