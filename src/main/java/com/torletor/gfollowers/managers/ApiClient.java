/*
 * Builds the backend request URLs and form bodies for the app and passes them to the shared HTTP
 * client, which reports back through the given ApiCallback. GET calls put every value in the query
 * string; POST calls send multipart text fields. Each call forwards the AccountInfo to the HTTP
 * client alongside the callback. Most calls authenticate by appending the account's token as
 * access-token.
 */
package com.torletor.gfollowers.managers;

import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.net.http.ApiCallback;

import java.util.TimeZone;

import org.apache.http.entity.mime.MultipartEntityBuilder;

public final class ApiClient
{
    /**
     * Static, but assigned by the constructor when the eager singleton is built. Paths are
     * appended directly, so the value must end with a slash: a base of api plus settings would
     * give apisettings.
     */
    private static String baseUrl = "";
    private static ApiClient instance = new ApiClient();
    private final com.torletor.gfollowers.net.http.ApiClient http;

    private ApiClient()
    {
        this.http = com.torletor.gfollowers.net.http.ApiClient.getInstance();
        // The gfollowers.backend system property overrides the built-in default base URL.
        this.baseUrl = System.getProperty("gfollowers.backend", "https://backend.example/");
    }

    public static ApiClient getInstance()
    {
        return instance;
    }

    /**
     * No account is involved, so the HTTP client receives null as the account.
     */
    public final void fetchAppId(ApiCallback callback)
    {
        String url = this.baseUrl + "settings/app-id" + "?app_name=" + "com.torletor.gfollowers";
        this.http.getAsync(url, callback, null);
    }

    /**
     * Query values are appended as given.
     */
    public final void fetchForFollowing(AccountInfo account, String count, String images, ApiCallback callback)
    {
        String url = this.baseUrl + "user/for-following" + "?access-token=" + account.getToken() + "&count=" + count + "&images=" + images + "&app_name=" + "com.torletor.gfollowers";
        this.http.getAsync(url, callback, account);
    }

    public final void fetchNotifications(AccountInfo account, ApiCallback callback)
    {
        String url = this.baseUrl + "user/notifications" + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers" + "&v=" + "2";
        this.http.getAsync(url, callback, account);
    }

    /**
     * The account is not read to build this URL, only forwarded. ConfigManager may therefore pass
     * a null current account here.
     */
    public final void fetchSettings(AccountInfo account, ApiCallback callback)
    {
        String url = this.baseUrl + "settings" + "?os=android&app_name=" + "com.torletor.gfollowers";
        this.http.getAsync(url, callback, account);
    }

    public final void fetchStatus(AccountInfo account, ApiCallback callback)
    {
        String url = this.baseUrl + "user/status" + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers";
        this.http.getAsync(url, callback, account);
    }

    /**
     * The user id becomes a path segment after users/, so id 42 produces users/42 followed by the
     * query string.
     */
    public final void fetchUser(AccountInfo account, ApiCallback callback)
    {
        String userID = account.getUserId();
        String url = this.baseUrl + "users/" + userID + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers";
        this.http.getAsync(url, callback, account);
    }

    /**
     * socialNetwork is sent as the social_network form field.
     */
    public final void followOnSocialNetwork(AccountInfo account, String socialNetwork, ApiCallback callback)
    {
        String url = this.baseUrl + "user/follow-on-social-network" + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers";
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addTextBody("social_network", socialNetwork);
        this.http.postEntity(url, builder.build(), callback, account);
    }

    /**
     * No token goes in the query here; the account's login, token, id and avatar URL travel as
     * form fields with the client and device ids, and os is fixed to 1.
     */
    public final void postTokens(AccountInfo account, String clientId, String instanceId, ApiCallback callback)
    {
        String url = this.baseUrl + "tokens";
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addTextBody("login", account.getUsername());
        builder.addTextBody("access_token", account.getToken());
        builder.addTextBody("id", account.getUserId());
        builder.addTextBody("avatar_url", account.getProfilePicUrl());
        builder.addTextBody("client_id", clientId);
        builder.addTextBody("device_id", instanceId);
        builder.addTextBody("os", "1");
        this.http.postEntity(url, builder.build(), callback, account);
    }

    /**
     * Passes a null callback, so no caller receives the response.
     */
    public final void checkPhoto(AccountInfo account)
    {
        String url = this.baseUrl + "user/check-photo" + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers";
        this.http.getAsync(url, null, account);
    }

    /**
     * Both ids are sent as form fields named followedId and orderId, with the token in the query.
     */
    public final void follow(AccountInfo account, String followedId, String orderId, ApiCallback callback)
    {
        String url = this.baseUrl + "user/follow" + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers";
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addTextBody("followedId", followedId);
        builder.addTextBody("orderId", orderId);
        this.http.postEntity(url, builder.build(), callback, account);
    }

    /**
     * The orderPackage value is sent as the count form field.
     */
    public final void placeOrder(AccountInfo account, String orderPackage, ApiCallback callback)
    {
        String url = this.baseUrl + "user/order" + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers";
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addTextBody("count", orderPackage);
        this.http.postEntity(url, builder.build(), callback, account);
    }

    /**
     * The token is sent twice, once in the query and once as a form field.
     */
    public final void updateEmail(AccountInfo account, String email, ApiCallback callback)
    {
        String url = this.baseUrl + "user/email" + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers";
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addTextBody("access-token", account.getToken());
        builder.addTextBody("email", email);
        this.http.postEntity(url, builder.build(), callback, account);
    }

    /**
     * Sends the device's default time zone id, such as America/New_York, next to the token, which
     * also appears in the query.
     */
    public final void claimDailyReward(AccountInfo account, ApiCallback callback)
    {
        TimeZone timeZone = TimeZone.getDefault();
        String url = this.baseUrl + "user/daily-reward" + "?access-token=" + account.getToken() + "&app_name=" + "com.torletor.gfollowers";
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addTextBody("access-token", account.getToken());
        builder.addTextBody("timezone", timeZone.getID());
        this.http.postEntity(url, builder.build(), callback, account);
    }
}
