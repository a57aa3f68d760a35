/*
 * Wraps an HttpResponse and reads its body lazily, caching the text so the one-shot entity stream
 * serves both logging and callers.
 */
package com.torletor.gfollowers.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public final class ApiResponse {

	private HttpResponse response;
	private String body;
	

	public ApiResponse( HttpResponse response ) {
		this.response = response;
	}
	
	public final int getStatusCode() {
		return response.getStatusLine().getStatusCode();
	}
	
	/**
	 * If reading fails, body stays null and the next call tries again.
	 */
	public final String getBody() {
		if (body == null){
			try {
				body = EntityUtils.toString( response.getEntity() );
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return body;
	}
	
	public final String describe() {
		String dump = "null";
		if ( response != null ) {
			dump = "";
			dump += response.getStatusLine().toString();
			dump += " - " + getBody();
		}
		return dump;
	}
}
