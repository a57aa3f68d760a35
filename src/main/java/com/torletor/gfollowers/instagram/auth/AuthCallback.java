/*
 * Receives the result of a login: a user ID and token, or failure.
 */
package com.torletor.gfollowers.instagram.auth;

public interface AuthCallback
{

    public void onSuccess(String userID, String token);

    public void onFail();
}
