package com.torletor.gfollowers.net.http;

import java.util.ArrayList;

import org.apache.http.HttpEntity;

import com.torletor.gfollowers.data.AccountInfo;

/**
 * Runnable that runs ApiClient.post on a worker thread. headers is a raw list, and post iterates
 * its elements as Header.
 */
final class PostTask implements Runnable {

	private ApiClient owner;
	private final String url;
	private final HttpEntity entity;
	private final ArrayList headers;
	private final ApiCallback listener;
	private final AccountInfo context;
	
	PostTask(ApiClient owner, String url, HttpEntity entity, ArrayList headers, ApiCallback listener, AccountInfo context){
		this.owner = owner;
		this.url = url;
		this.entity = entity;
		this.headers = headers;
		this.listener = listener;
		this.context = context;
	}
	
	@Override
	public final void run() {
		owner.post(url, entity, headers, listener, context);
	}

}
