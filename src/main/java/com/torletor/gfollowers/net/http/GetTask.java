package com.torletor.gfollowers.net.http;

import com.torletor.gfollowers.data.AccountInfo;

/**
 * Runnable behind getAsync. It runs the blocking get on the thread that starts it.
 */
final class GetTask implements Runnable {

	private ApiClient owner;
	private final String url;
	private final ApiCallback listener;
	private final AccountInfo context;
	
	GetTask(ApiClient owner, String url, ApiCallback listener, AccountInfo context){
		this.owner = owner;
		this.url = url;
		this.listener = listener;
		this.context = context;
	}
	
	@Override
	public final void run() {
		owner.get(url, listener, context);
	}
}
