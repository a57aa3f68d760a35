/*
 * Stand-in for Instagram's users API at https://api.instagram.com/v1/users/ (property
 * "instagram.api") and its login page at https://instagram.com/oauth/authorize/ (property
 * "instagram.auth"). Users, tokens and the follow graph live in memory; the login page is not
 * rebuilt, the Java API picks who signs in next.
 */
package com.torletor.gfollowers.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstagramStub {
    /** One Instagram account. */
    private static final class User {
        final String id, username, fullName;
        final List<String> media = new ArrayList<String>();
        /** Ids of the users this one follows. */
        final Set<String> follows = new HashSet<String>();

        User(String id, String username, String fullName) {
            this.id = id;
            this.username = username;
            this.fullName = fullName;
        }
    }

    /** An HTTP error reply: status plus JSON body. */
    @SuppressWarnings("serial")
    static final class Failure extends Exception {
        final int status;
        final JSONObject body;

        Failure(int status, JSONObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    private static final byte[] IMAGE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<String, String>();
    /** token -> follow requests made with it */
    private final Map<String, Integer> followsByToken = new HashMap<String, Integer>();
    private final SecureRandom random = new SecureRandom();
    private int followLimit = Integer.MAX_VALUE;
    private boolean throttleNextFollow;
    private String nextSignIn;
    private String nextRefusal;
    private HttpServer server;

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/users/", this::handleApi);
        server.createContext("/oauth/authorize/", this::handleAuthorize);
        server.createContext("/pic/", this::handleImage);
        server.createContext("/media/", this::handleImage);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Value for the "instagram.api" property, e.g. http://127.0.0.1:PORT/v1/users/ */
    public synchronized String apiUrl() {
        return base() + "v1/users/";
    }

    /** Value for the "instagram.auth" property, e.g. http://127.0.0.1:PORT/oauth/authorize/ */
    public synchronized String authUrl() {
        return base() + "oauth/authorize/";
    }

    public synchronized void addUser(String id, String username, String fullName) {
        users.put(id, new User(id, username, fullName));
    }

    /** Gives the user one more posted photo, shown at this image URL. */
    /** Adds a photo to the user's media and returns its address, which this server serves. */
    public synchronized String addMedia(String userId) {
        List<String> media = user(userId).media;
        media.add(base() + "media/" + userId + "_" + media.size() + ".png");
        return media.get(media.size() - 1);
    }

    /** The next authorize request signs this user in (once). */
    public synchronized void signInNext(String userId) {
        user(userId);
        nextSignIn = userId;
        nextRefusal = null;
    }

    /** The next authorize request is refused with this description (once). */
    public synchronized void refuseNext(String description) {
        nextRefusal = description;
        nextSignIn = null;
    }

    /** Issues a fresh token for the user without going through the login page. */
    public synchronized String issueToken(String userId) {
        user(userId);
        String token = userId + "." + new java.math.BigInteger(96, random).toString(16);
        tokens.put(token, userId);
        return token;
    }

    /** Revokes the token, as when the user removes the app's access. */
    public synchronized void revoke(String token) {
        tokens.remove(token);
    }

    /** The user id the token was issued to, or null for an unknown token. */
    public synchronized String tokenOwner(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Whether user a follows user b. */
    public synchronized boolean follows(String a, String b) {
        User user = users.get(a);
        return user != null && user.follows.contains(b);
    }

    /** Makes a follow b directly, as if done in the Instagram app. */
    public synchronized void follow(String a, String b) {
        user(b);
        user(a).follows.add(b);
    }

    /** Each token may make this many follow requests; past that the API answers 429. */
    public synchronized void setFollowLimit(int limit) {
        followLimit = limit;
    }

    /** The next follow request gets the 400 "too many requests" reply and changes nothing. */
    public synchronized void throttleNextFollow() {
        throttleNextFollow = true;
    }

    private User user(String id) {
        User user = users.get(id);
        if (user == null) {
            throw new IllegalArgumentException("no Instagram user " + id);
        }
        return user;
    }

    /** Profile of the user as the API shows it ("data" of GET users/{id}), or null if unknown. */
    synchronized JSONObject profile(String id) throws JSONException {
        User user = users.get(id);
        if (user == null) {
            return null;
        }
        int followedBy = 0;
        for (User other : users.values()) {
            if (other.follows.contains(id)) {
                followedBy++;
            }
        }
        JSONObject counts = new JSONObject().put("media", user.media.size())
                .put("follows", user.follows.size()).put("followed_by", followedBy);
        return new JSONObject().put("id", user.id).put("username", user.username).put("full_name", user.fullName)
                .put("profile_picture", picture(id)).put("counts", counts);
    }

    /** The user's photo URLs, oldest first. */
    synchronized List<String> media(String id) {
        return new ArrayList<String>(user(id).media);
    }

    private String picture(String id) {
        return base() + "pic/" + id + ".png";
    }

    // ---- HTTP ----

    private void handleAuthorize(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String redirect = q.get("redirect_uri");
        if (q.get("client_id") == null || redirect == null || !"token".equals(q.get("response_type"))) {
            send(ex, 400, "{\"code\":400,\"error_type\":\"OAuthException\",\"error_message\":"
                    + "\"You must include a valid client_id, response_type, and redirect_uri parameters\"}");
            return;
        }
        String location;
        synchronized (this) {
            if (nextSignIn != null) {
                location = redirect + "#access_token=" + issueToken(nextSignIn);
            } else {
                String why = nextRefusal != null ? nextRefusal : "No user chosen to sign in";
                location = redirect + (redirect.contains("?") ? "&" : "?")
                        + "error=access_denied&error_reason=user_denied&error_description="
                        + URLEncoder.encode(why, "UTF-8");
            }
            nextSignIn = null;
            nextRefusal = null;
        }
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /** Every profile picture and photo is the same small grey image. */
    private void handleImage(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : IMAGE.length);
        if (!head) {
            ex.getResponseBody().write(IMAGE);
        }
        ex.close();
    }

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/v1/users/".length());
            Map<String, String> in = query(ex);
            if ("POST".equals(ex.getRequestMethod())) {
                in.putAll(parseForm(readBody(ex)));
            }
            send(ex, 200, api(ex.getRequestMethod(), path, in).toString());
        } catch (Failure f) {
            send(ex, f.status, f.body.toString());
        } catch (Exception e) {
            send(ex, 500, "{\"error\":" + JSONObject.quote(e.toString()) + "}");
        }
    }

    private synchronized JSONObject api(String method, String path, Map<String, String> in) throws Exception {
        String me = tokenOwner(in.get("access_token"));
        if (me == null) {
            throw metaFailure(400, "OAuthAccessTokenException", "The access_token provided is invalid.");
        }
        String[] parts = path.split("/");
        String id = parts[0].equals("self") ? me : parts[0];
        String what = parts.length > 1 ? parts[1] : "";
        if (!users.containsKey(id)) {
            throw metaFailure(400, "APINotFoundError", "this user does not exist");
        }
        JSONObject reply = new JSONObject().put("meta", new JSONObject().put("code", 200));
        if (what.isEmpty() && method.equals("GET")) {
            return reply.put("data", profile(id));
        }
        if (what.equals("followed-by") && method.equals("GET")) {
            JSONArray data = new JSONArray();
            for (User other : users.values()) {
                if (other.follows.contains(id)) {
                    data.put(new JSONObject().put("id", other.id).put("username", other.username)
                            .put("full_name", other.fullName).put("profile_picture", picture(other.id)));
                }
            }
            return reply.put("data", data).put("pagination", new JSONObject());
        }
        if (what.equals("relationship") && method.equals("POST")) {
            return reply.put("data", relationship(me, id, in.get("action"), in.get("access_token")));
        }
        throw metaFailure(404, "APINotFoundError", "invalid endpoint");
    }

    private JSONObject relationship(String me, String id, String action, String token) throws Exception {
        if ("follow".equals(action)) {
            if (throttleNextFollow) {
                throttleNextFollow = false;
                throw new Failure(400, new JSONObject()
                        .put("message", "Sorry, too many requests. Please try again later.")
                        .put("status", "fail"));
            }
            int used = followsByToken.getOrDefault(token, 0);
            if (used >= followLimit) {
                throw metaFailure(429, "OAuthRateLimitException",
                        "The maximum number of requests per hour has been exceeded.");
            }
            if (id.equals(me)) {
                throw metaFailure(400, "APIError", "You cannot follow yourself.");
            }
            followsByToken.put(token, used + 1);
            users.get(me).follows.add(id);
        } else if ("unfollow".equals(action)) {
            users.get(me).follows.remove(id);
        } else {
            throw metaFailure(400, "APIInvalidParametersError", "Invalid action");
        }
        return new JSONObject().put("outgoing_status", users.get(me).follows.contains(id) ? "follows" : "none");
    }

    private static Failure metaFailure(int code, String type, String message) throws JSONException {
        return new Failure(code, new JSONObject().put("meta", new JSONObject()
                .put("code", code).put("error_type", type).put("error_message", message)));
    }

    // ---- small HTTP helpers, also used by BackendStub ----

    /** Parses URL-encoded "a=1&b=2"; a null or empty text gives an empty map. */
    static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return out;
    }

    static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        return parseForm(ex.getRequestURI().getRawQuery());
    }

    /** The request body, one char per byte (ISO-8859-1), so no byte is lost. */
    static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
