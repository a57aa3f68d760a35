package com.torletor.gfollowers.instagram.auth;

/**
 * Holds the user ID and token of one login; either may be null when restored from storage.
 */
public final class Session
{
    private String token;
    private String userId;

    public Session(String userId, String token)
    {
        this.token = token;
        this.userId = userId;
    }

    public final String getToken()
    {
        return token;
    }

    public final String getUserId()
    {
        return userId;
    }

    @Override
    public final String toString()
    {
        // The token itself is masked so that session logs do not expose it
        return "[userID: "+userId+", token: "+(token == null ? null : "***")+"]";
    }
}
