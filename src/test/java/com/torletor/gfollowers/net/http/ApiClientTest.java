/*
 * Tests the HTTP client's asynchronous GET, its form POST, how statuses are routed to callbacks,
 * and urlExists, all against a local JDK HttpServer. The server answers 200 for /found and 404 for
 * any other path, echoing the method and the request body, so each expected string shows what was
 * sent. Result records the first callback as text in a future, together with the sender's id, so a
 * test can wait for it and compare.
 */
package com.torletor.gfollowers.net.http;

import com.sun.net.httpserver.HttpServer;
import com.torletor.gfollowers.data.AccountInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer server;
    private String base;
    private final AccountInfo sender = new AccountInfo("7");

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/found");
            // The echo is the method, a space, then the raw body; a GET has an empty body.
            byte[] body = (exchange.getRequestMethod() + " " + new String(readAll(exchange.getRequestBody()))).getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Copies the stream one byte at a time until read returns -1 at the end.
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
        }
        return out.toByteArray();
    }

    /** Which callback ran, with its result and sender. */
    private static final class Result implements ApiCallback {
        /**
         * Completed by whichever callback runs first; get throws a TimeoutException if neither
         * runs within ten seconds.
         */
        final CompletableFuture<String> outcome = new CompletableFuture<String>();

        public void onSuccess(ApiResponse r, AccountInfo s) {
            outcome.complete("success " + r.getStatusCode() + " " + r.getBody() + " " + s.getUserId());
        }

        public void onFailure(ApiResponse r, AccountInfo s) {
            outcome.complete("failure " + r.getStatusCode() + " " + s.getUserId());
        }

        String get() throws Exception {
            return outcome.get(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void successfulRepliesGoToOnSuccessAndClientErrorsToOnFailure() throws Exception {
        Result ok = new Result();
        ApiClient.getInstance().getAsync(base + "found", ok, sender);
        // Traced: the echo is "GET " with an empty body, followed by a space and the sender id 7,
        // hence the two spaces.
        assertEquals("success 200 GET  7", ok.get());

        Result missing = new Result();
        ApiClient.getInstance().getAsync(base + "missing", missing, sender);
        // onFailure leaves out the body, so only the status and the sender appear.
        assertEquals("failure 404 7", missing.get());
    }

    @Test
    public void postsTheFormAndTheEntity() throws Exception {
        ArrayList<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("action", "follow"));
        Result posted = new Result();
        ApiClient.getInstance().postForm(base + "found", form, posted, sender);
        // The form is expected to reach the server URL-encoded as action=follow.
        assertEquals("success 200 POST action=follow 7", posted.get());
    }

    @Test
    public void aRefusedConnectionGivesTheSyntheticResult() throws Exception {
        // Stopping the server first makes the connection fail. The client still calls onFailure,
        // with status 666 and the same sender.
        server.stop(0);
        Result refused = new Result();
        ApiClient.getInstance().getAsync(base + "found", refused, sender);
        assertEquals("failure 666 7", refused.get());
    }

    @Test
    public void urlExistsOnlyForStatus200() {
        assertTrue(ApiClient.urlExists(base + "found"));
        assertFalse(ApiClient.urlExists(base + "missing"));
        // A null URL gives false.
        assertFalse(ApiClient.urlExists(null));
    }
}
