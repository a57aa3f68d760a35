/*
 * Carries one entity post's arguments to a worker thread, where run calls ApiClient.post with no
 * extra headers; ApiClient.postEntity starts it.
 */
package com.torletor.gfollowers.net.http;

import org.apache.http.HttpEntity;

import com.torletor.gfollowers.data.AccountInfo;

final class EntityPostTask implements Runnable {

	private ApiClient owner;
	private final String url;
	private final HttpEntity entity;
	private final ApiCallback listener;
	private final AccountInfo sender;
	
	EntityPostTask(ApiClient owner, String url, HttpEntity entity, ApiCallback listener, AccountInfo sender){
		this.owner = owner;
		this.url = url;
		this.entity = entity;
		this.listener = listener;
		this.sender = sender;
	}
	
	@Override
	public final void run() {
		owner.post(url, entity, null, listener, sender);
	}
}
