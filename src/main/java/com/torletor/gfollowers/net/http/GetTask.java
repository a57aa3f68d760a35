/*
 * Carries a GET's url, callback and sender to a worker thread, where run calls the blocking
 * ApiClient.get; getAsync starts it.
 */
package com.torletor.gfollowers.net.http;

import com.torletor.gfollowers.data.AccountInfo;

final class GetTask implements Runnable {

	private ApiClient owner;
	private final String url;
	private final ApiCallback listener;
	private final AccountInfo sender;
	
	GetTask(ApiClient owner, String url, ApiCallback listener, AccountInfo sender){
		this.owner = owner;
		this.url = url;
		this.listener = listener;
		this.sender = sender;
	}
	
	@Override
	public final void run() {
		owner.get(url, listener, sender);
	}
}
