/*
 * Sends HEAD, GET and POST requests, each over a new DefaultHttpClient. postForm, postEntity and
 * getAsync start a thread whose task calls the blocking post or get on the singleton. Those log
 * under a random request id, wrap the response or a synthetic error status in ApiResponse, and
 * pass it to deliver, which picks onSuccess or onFailure by status. Callbacks thus run on the
 * worker thread.
 */
package com.torletor.gfollowers.net.http;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.util.Logger;
import com.torletor.gfollowers.util.RandomStringGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class ApiClient {

	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance.
	 */
	private static ApiClient instance = new ApiClient();
	
	private ApiClient(){
		
	}
	
	public static ApiClient getInstance(){
		return instance;
	}
	
	/**
	 * Copies the whole entity into memory for logging, decoding with the platform default charset;
	 * on IOException an empty string is returned.
	 */
	private static String readEntity(HttpEntity entity){
		String content = "";
		try {
			ByteArrayOutputStream outstream = new ByteArrayOutputStream((int) entity.getContentLength());
			entity.writeTo(outstream);
			byte[] bs = outstream.toByteArray();
			content = new String(bs);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Issues a HEAD request and answers true only for status 200; any other status, a null url or
	 * any exception gives false.
	 */
	public static boolean urlExists(String url){
	  if (url != null) {
	    try {
	      HttpClient client = new DefaultHttpClient();
	        HttpHead head = new HttpHead(url);
	        HttpResponse response;
	        if (client instanceof HttpClient) {
	            response = HttpInstrumentation.execute(client, head);
	        } else {
	            response = client.execute(head);
	        }
	      if(response.getStatusLine().getStatusCode() == 200 ){
	        Logger.info("HttpLib","URL exsist: "+response.getStatusLine().toString() + " - " + url);
	        return true;
	      }else{
	        Logger.info("HttpLib","URL doesn't exist: "+response.getStatusLine().toString() + " - " + url);
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	  }
	    return false;
	  }
	
	
	/**
	 * Form-encodes params and posts them on a new thread with no extra headers. If the encoding is
	 * unsupported, nothing is sent and the callback is never called.
	 */
	public final void postForm( final String url, ArrayList<NameValuePair> params, ApiCallback callback, AccountInfo sender){
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);
			new Thread(new PostTask(this, url, entity, null, callback, sender)).start();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public final void postEntity(final String url, HttpEntity entity, ApiCallback callback, AccountInfo sender){
		new Thread( new EntityPostTask(this, url, entity, callback, sender) ).start();
	}
	
	/**
	 * Blocks the calling thread until the response arrives, so the tasks run it off the caller's
	 * thread. Any exception becomes a synthetic 408 or 666 result that still reaches the callback.
	 */
	public final void post( final String url, HttpEntity entity, final ArrayList<Header> headers, ApiCallback callback, AccountInfo sender ) {

        HttpResponse response = null;
        ApiResponse httpResult = null;
        
        // Eight random characters tag each log line of this request, so concurrent requests can be
        // told apart.
        String requestId = new RandomStringGenerator(8).nextString();
        
		try {
			HttpClient httpclient = new DefaultHttpClient();
		    HttpPost post = new HttpPost(url);
		      
		  Logger.debug("HttpLib || " + requestId, "" + post.getRequestLine());		  
		  // The entity is read here for the log before it is attached, so its body is still sent
		  // in full only if it can be written more than once, as postForm's form entities can.
		  Logger.debug("HttpLib || " + requestId,"DUMP HTTP_ENTITY: "+URLDecoder.decode(readEntity(entity), "UTF-8"));
		  
		  post.setEntity(entity);
		 		  
		 
		  // Both async post paths pass null here, so they add no headers.
		  if(headers != null){
			 for (Header h : headers) {
		          post.addHeader(h);
		          Logger.debug("HttpLib || " + requestId, "HEADERS " + h.getName() + ": " + h.getValue());
		      }
		  }
		  
			
			if (httpclient instanceof HttpClient) {
	            response = HttpInstrumentation.execute(httpclient, post);
	        } else {
	            response = httpclient.execute(post);
	        }
		  // describe reads and caches the body now, so callbacks can still call getBody after the
		  // stream is consumed.
		  httpResult = new ApiResponse(response);
		  Logger.info("HttpLib || " + requestId, httpResult.describe());
		  
        } catch (Exception e) {
        	Logger.error("HttpLib || " + requestId, "e.getMessage(): " + e.getMessage());
            e.printStackTrace();
            httpResult = errorResult( e );
        }
		deliver( httpResult, callback, sender );
    }
	
	public final void getAsync(final String url, ApiCallback callback, AccountInfo sender){
		new Thread(new GetTask(this, url, callback, sender)).start();
	}
	
	/**
	 * Only IOException becomes a synthetic result here; a runtime exception ends the call before
	 * deliver, so the callback is not reached.
	 */
	public final void get( final String url, ApiCallback callback, AccountInfo sender ) {

        HttpResponse response = null;
        ApiResponse httpResult = null;
        
        String requestId = new RandomStringGenerator(8).nextString();
        
		try {
			HttpClient httpclient = new DefaultHttpClient();
		    HttpGet get = new HttpGet(url);
		    
		  
		  Logger.debug("HttpLib || " + requestId, "" + get.getRequestLine());		  
		  
			if (httpclient instanceof HttpClient) {
	            response = HttpInstrumentation.execute(httpclient, get);
	        } else {
	            response = httpclient.execute(get);
	        }
		  httpResult = new ApiResponse(response);
		  Logger.info("HttpLib || " + requestId, httpResult.describe());
		  
        } catch (IOException e) {
        	Logger.error("HttpLib || " + requestId, "e.getMessage(): " + e.getMessage());
            e.printStackTrace();
            httpResult = errorResult( e );
        }
		deliver( httpResult, callback, sender );
    }
    
    
    /**
     * A message containing "Connection timed out" gives a bodiless 408; anything else, including a
     * null message, gives 666. Both are at least 400, so deliver routes them to onFailure.
     */
    private static ApiResponse errorResult( Exception e ) {
        HttpResponse response;

        if ( e.getMessage() != null && e.getMessage().indexOf("Connection timed out") != -1 ) {
                response = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 408, ""));
                
        } else {
                response = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 666, ""));
        }
        return new ApiResponse( response );
    }

    /**
     * Status 400 and above goes to onFailure and lower to onSuccess, so 404 fails and 302
     * succeeds; a null callback drops the result.
     */
    private static void deliver( ApiResponse httpResult, ApiCallback callback, AccountInfo sender ) {
    	Logger.error("HttpLib", "httpResult.getStatusCode(): "+httpResult.getStatusCode());
    	if ( httpResult != null ) {
			if ( httpResult.getStatusCode() >= HttpStatus.SC_BAD_REQUEST ) {
				if ( callback != null ) callback.onFailure( httpResult, sender );
			} else {
				if ( callback != null ) callback.onSuccess( httpResult, sender );
			}
		}
    }
}
