package com.oauth.android.instagram.login.config;

/**
 * Login settings shared by InstagramFacade, which sets them, and LoginDialog, which reads them.
 */
public final class InstagramConfig
{
    public static String clientId;
    public static String redirectUri;
    public static String authUrl;
}
