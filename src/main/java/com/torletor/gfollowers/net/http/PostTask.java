/*
 * Holds the arguments for one post, including an optional header list, until run passes them
 * unchanged to the blocking ApiClient.post; postForm creates it with a form entity and null
 * headers.
 */
package com.torletor.gfollowers.net.http;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import com.torletor.gfollowers.data.AccountInfo;

/**
 * Runnable that runs ApiClient.post on a worker thread.
 */
final class PostTask implements Runnable {

	private ApiClient owner;
	private final String url;
	private final HttpEntity entity;
	/**
	 * May be null, in which case post adds no headers.
	 */
	private final ArrayList<Header> headers;
	private final ApiCallback listener;
	private final AccountInfo sender;
	
	PostTask(ApiClient owner, String url, HttpEntity entity, ArrayList<Header> headers, ApiCallback listener, AccountInfo sender){
		this.owner = owner;
		this.url = url;
		this.entity = entity;
		this.headers = headers;
		this.listener = listener;
		this.sender = sender;
	}
	
	@Override
	public final void run() {
		owner.post(url, entity, headers, listener, sender);
	}

}
