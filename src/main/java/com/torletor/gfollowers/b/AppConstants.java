package com.torletor.gfollowers.b;

/**
 * App-wide constants, and the Instagram client id that the backend hands out at login.
 */
public final class AppConstants
{
    /**
     * Instagram client id from settings/app-id; set by LoginAuthListener.
     */
    public static String clientId;
    public static final String redirectUri = "gfollowers://instagram-login";
    public static final String analyticsTrackingId = "UA-00000000-1";
    public static final String analyticsCategory = "GFollowers";
    public static final String buyFollowersAction = "Buy followers";
    public static final String followAction = "follow";
    public static final String registrationAction = "registration";
    /**
     * The app's Twitter screen name.
     */
    public static final String twitterName = "IGFollowersApp";
    /**
     * Stored as the token of an account that has to sign in again.
     */
    public static final String nullValue = "null";
    /**
     * GCM sender id.
     */
    public static final String gcmSenderId = "100000000001";
    /**
     * Instagram id of the app's own account, which the follow-us task follows.
     */
    public static final String appInstagramId = "1000";
    /**
     * Delay after the last launch before the reminder push: one day.
     */
    public static final int reminderDelayMs = 24 * 60 * 60 * 1000;
    /**
     * AppsFlyer developer key.
     */
    public static final String appsFlyerKey = "gfollowers-dev-key";

    public static void resetState()
    {
        clientId = nullValue;
    }
}
