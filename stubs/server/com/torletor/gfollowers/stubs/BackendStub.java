/*
 * Stand-in for the app's backend at https://backend.example/ (property "gfollowers.backend").
 * Coins, orders, rewards and notifications live in memory; tokens are checked with the
 * InstagramStub, as the real backend checks them with Instagram.
 */
package com.torletor.gfollowers.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendStub {
    /** Answer of settings/app-id; the client id the app signs in to Instagram with. */
    public static final String CLIENT_ID = "gfollowers-stub-client";
    public static final int WELCOME_BONUS = 20;
    public static final int FOLLOW_REWARD = 2;
    public static final int DAILY_REWARD = 10;
    public static final int EMAIL_BONUS = 10;
    public static final int SOCIAL_BONUS = 10;
    public static final int PHOTO_BONUS = 5;
    /** Order packages as {followers, coins}, ascending. */
    private static final int[][] PACKAGES = {{10, 20}, {50, 90}, {100, 160}};
    private static final Set<String> POSTS = new HashSet<String>(Arrays.asList("tokens", "user/follow",
            "user/order", "user/daily-reward", "user/email", "user/follow-on-social-network"));

    /** What the backend keeps for one Instagram user. */
    private static final class Account {
        final String id;
        int balance = WELCOME_BONUS;
        String email;
        int followOnInstagram, followOnTwitter, photoPosted;
        /** Zone of the last daily-reward claim; days are counted in it. */
        ZoneId zone = ZoneOffset.UTC;
        LocalDate lastDailyReward, lastPhoto;
        final List<JSONObject> notifications = new ArrayList<JSONObject>();

        Account(String id) {
            this.id = id;
        }
    }

    /** A paid order: the owner is shown to others until enough of them follow. */
    private static final class Order {
        final String id, owner;
        final int wanted;
        /** Users already paid for following on this order; one follower each. */
        final Set<String> paid = new HashSet<String>();

        Order(String id, String owner, int wanted) {
            this.id = id;
            this.owner = owner;
            this.wanted = wanted;
        }

        boolean open() {
            return paid.size() < wanted;
        }
    }

    private final InstagramStub instagram;
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private int nextOrderId = 1;
    private Clock clock = Clock.systemUTC();
    private HttpServer server;

    public BackendStub(InstagramStub instagram) {
        this.instagram = instagram;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Value for the "gfollowers.backend" property, e.g. http://127.0.0.1:PORT/ */
    public synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Coins of the user; a user not seen yet is created with the welcome bonus. */
    public synchronized int balance(String userId) {
        return account(userId).balance;
    }

    /** Drops every order, so nobody is up for following. */
    public synchronized void clearOrders() {
        orders.clear();
    }

    public synchronized void setBalance(String userId, int coins) {
        account(userId).balance = coins;
    }

    /** Queues a message the user gets with the next user/notifications call. */
    public synchronized void notify(String userId, String message, String description) {
        try {
            account(userId).notifications.add(new JSONObject().put("message", message).put("description", description));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Clock used to tell days apart (daily reward, daily photo); system UTC by default. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    private Account account(String id) {
        return accounts.computeIfAbsent(id, Account::new);
    }

    private LocalDate today(Account account) {
        return LocalDate.now(clock.withZone(account.zone));
    }

    /** Whether a day-long limit that started on day last is over (or never started). */
    private boolean newDay(Account account, LocalDate last) {
        return last == null || today(account).isAfter(last);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/|/$", "");
            if (POSTS.contains(path) != "POST".equals(ex.getRequestMethod())) {
                throw failure(405, "method not allowed");
            }
            Map<String, String> in = InstagramStub.query(ex);
            if ("POST".equals(ex.getRequestMethod())) {
                in.putAll(form(ex));
            }
            InstagramStub.send(ex, 200, route(path, in).toString());
        } catch (InstagramStub.Failure f) {
            InstagramStub.send(ex, f.status, f.body.toString());
        } catch (Exception e) {
            InstagramStub.send(ex, 500, "{\"error\":" + JSONObject.quote(e.toString()) + "}");
        }
    }

    private synchronized Object route(String path, Map<String, String> in) throws Exception {
        if (path.equals("settings/app-id")) {
            return new JSONObject().put("client_id", CLIENT_ID);
        }
        if (path.equals("settings")) {
            return settings();
        }
        if (!path.equals("tokens") && !path.startsWith("user/") && !path.startsWith("users/")) {
            throw failure(404, "not found");
        }
        String owner = instagram.tokenOwner(in.get(path.equals("tokens") ? "access_token" : "access-token"));
        if (owner == null) {
            throw failure(401, "unauthorized");
        }
        Account me = account(owner);
        if (path.startsWith("users/")) {
            if (!path.substring("users/".length()).equals(me.id)) {
                throw failure(404, "not found");
            }
            return new JSONObject().put("id", me.id).put("short_link", url() + "u/" + me.id)
                    .put("email", me.email == null ? JSONObject.NULL : me.email)
                    .put("balance", String.valueOf(me.balance));
        }
        switch (path) {
            case "tokens":
                require(in.get("id") == null || in.get("id").equals(me.id), "id does not match the token");
                return new JSONObject().put("id", me.id);
            case "user/status":
                return status(me);
            case "user/notifications":
                JSONArray pending = new JSONArray(me.notifications);
                me.notifications.clear();
                return pending;
            case "user/for-following":
                return forFollowing(me, number(in.get("count"), 10), number(in.get("images"), Integer.MAX_VALUE));
            case "user/order":
                order(me, in.get("count"));
                break;
            case "user/follow":
                followed(me, in.get("followedId"), in.get("orderId"));
                break;
            case "user/daily-reward":
                dailyReward(me, in.get("timezone"));
                break;
            case "user/email":
                String email = in.get("email");
                require(email != null && email.matches("[^@\\s]+@[^@\\s]+"), "invalid email");
                me.balance += me.email == null ? EMAIL_BONUS : 0;
                me.email = email;
                break;
            case "user/follow-on-social-network":
                String network = in.get("social_network");
                require("instagram".equals(network) || "twitter".equals(network), "unknown social network");
                int before = network.equals("instagram") ? me.followOnInstagram++ : me.followOnTwitter++;
                me.balance += before == 0 ? SOCIAL_BONUS : 0;
                break;
            case "user/check-photo":
                require(newDay(me, me.lastPhoto), "photo already posted today");
                me.lastPhoto = today(me);
                me.photoPosted++;
                me.balance += PHOTO_BONUS;
                break;
            default:
                throw failure(404, "not found");
        }
        return new JSONObject().put("balance", String.valueOf(me.balance));
    }

    private JSONObject settings() throws JSONException {
        JSONArray packages = new JSONArray();
        for (int[] p : PACKAGES) {
            packages.put(new JSONObject().put("followers", p[0]).put("coins", p[1]));
        }
        JSONArray prices = new JSONArray();
        String[][] coinPacks = {{"100", "0.99"}, {"500", "3.99"}, {"1000", "6.99"}};
        for (String[] c : coinPacks) {
            prices.put(new JSONObject().put("id", "coins_" + c[0]).put("coins", c[0])
                    .put("price", c[1]).put("description", c[0] + " coins"));
        }
        return new JSONObject().put("followingMethod", 1).put("coinsPerFollowers", FOLLOW_REWARD)
                .put("orderPackages", packages).put("coinsPrice", prices);
    }

    private JSONObject status(Account me) throws JSONException {
        return new JSONObject()
                .put("follow_on_instagram", me.followOnInstagram)
                .put("follow_on_twitter", me.followOnTwitter)
                .put("photo_posted", me.photoPosted)
                .put("has_daily_reward", newDay(me, me.lastDailyReward))
                .put("can_post_daily_photo", newDay(me, me.lastPhoto))
                .put("email", me.email == null ? JSONObject.NULL : me.email);
    }

    /** Owners of open orders the caller may still follow, filled in from their Instagram profiles. */
    private JSONArray forFollowing(Account me, int count, int images) throws JSONException {
        JSONArray out = new JSONArray();
        Set<String> listed = new HashSet<String>();
        for (Order o : orders.values()) {
            if (out.length() >= count) {
                break;
            }
            JSONObject profile = instagram.profile(o.owner);
            if (!o.open() || o.owner.equals(me.id) || o.paid.contains(me.id) || profile == null
                    || listed.contains(o.owner) || instagram.follows(me.id, o.owner)) {
                continue;
            }
            listed.add(o.owner);
            JSONArray imageUrls = new JSONArray();
            for (String url : instagram.media(o.owner)) {
                if (imageUrls.length() < images) {
                    imageUrls.put(new JSONObject().put("low_resolution", url)
                            .put("standard_resolution", url).put("thumbnail", url));
                }
            }
            JSONObject counts = profile.getJSONObject("counts");
            out.put(new JSONObject().put("id", o.owner).put("login", profile.getString("username"))
                    .put("avatarUrl", profile.getString("profile_picture"))
                    .put("following", String.valueOf(counts.getInt("follows")))
                    .put("followers", String.valueOf(counts.getInt("followed_by")))
                    .put("media", String.valueOf(counts.getInt("media")))
                    .put("order_id", o.id).put("imageUrls", imageUrls));
        }
        return out;
    }

    private void order(Account me, String count) throws Exception {
        for (int[] p : PACKAGES) {
            if (String.valueOf(p[0]).equals(count)) {
                require(me.balance >= p[1], "not enough coins");
                me.balance -= p[1];
                String id = String.valueOf(nextOrderId++);
                orders.put(id, new Order(id, me.id, p[0]));
                return;
            }
        }
        throw failure(400, "unknown package");
    }

    /** Pays the caller for following the owner of an open order, once per order. */
    private void followed(Account me, String followedId, String orderId) throws Exception {
        Order o = orders.get(orderId);
        require(o != null && o.owner.equals(followedId) && !o.owner.equals(me.id), "no such order");
        require(o.open(), "order already filled");
        require(!o.paid.contains(me.id), "already rewarded");
        require(instagram.follows(me.id, o.owner), "not following");
        o.paid.add(me.id);
        me.balance += FOLLOW_REWARD;
        if (!o.open()) {
            notify(o.owner, "Your order is complete", "You got " + o.wanted + " new followers.");
        }
    }

    private void dailyReward(Account me, String timezone) throws Exception {
        if (timezone != null) {
            try {
                me.zone = ZoneId.of(timezone);
            } catch (DateTimeException e) {
                throw failure(400, "unknown timezone");
            }
        }
        require(newDay(me, me.lastDailyReward), "daily reward already taken");
        me.lastDailyReward = today(me);
        me.balance += DAILY_REWARD;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Fails the request with 400 {"error": error} unless ok. */
    private static void require(boolean ok, String error) throws Exception {
        if (!ok) {
            throw failure(400, error);
        }
    }

    private static InstagramStub.Failure failure(int status, String error) throws JSONException {
        return new InstagramStub.Failure(status, new JSONObject().put("error", error));
    }

    /** Fields of a multipart/form-data or URL-encoded POST body. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = InstagramStub.readBody(ex);
        if (type == null || !type.startsWith("multipart/form-data")) {
            return InstagramStub.parseForm(body);
        }
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).split(";")[0];
        boundary = boundary.replace("\"", "").trim();
        Map<String, String> out = new HashMap<String, String>();
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;   // preamble or the closing "--"
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher charset = Pattern.compile("charset=([\\w-]+)").matcher(headers);
            Charset cs = charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8;
            if (name.find()) {
                out.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), cs));
            }
        }
        return out;
    }
}
