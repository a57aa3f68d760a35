package com.torletor.gfollowers.instagram.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.appsflyer.AppHelpers;
import com.oauth.android.instagram.login.config.InstagramConfig;
import com.torletor.gfollowers.LoginActivity;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.util.Logger;
import com.torletor.gfollowers.net.http.ApiCallback;
import com.torletor.gfollowers.net.http.ApiClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * IG - API Facade
 */
public final class InstagramFacade
{
    /**
     * Only the dialog from the latest authorize call is kept.
     */
    private LoginDialog dialog;
    private final ApiClient apiClient = ApiClient.getInstance();
    
    Activity activity;
    Session session;

    /**
     * Instagram Facade
     * @param activity Activity
     * @param clientID Client ID
     * @param redirectUrl Redirect URL
     */
    public InstagramFacade(Activity activity, String clientID, String redirectUrl)
    {
        // Also used as the context for the login dialog and the "igpref" preferences.
        this.activity = activity;
        // These are static fields, so the most recently built facade sets the URL that every
        // LoginDialog loads.
        InstagramConfig.clientId = clientID;
        InstagramConfig.redirectUri = redirectUrl;
        InstagramConfig.authUrl = System.getProperty("instagram.auth", "https://instagram.com/oauth/authorize/") + "?client_id=" + InstagramConfig.clientId + "&redirect_uri=" + InstagramConfig.redirectUri + "&response_type=token&scope=relationships";
        Logger.log("IG_Facade", "IG Facade init");
        // May be null, or a Session whose fields are null when nothing was stored.
        session = restoreSession();
    }

    /**
     * Restores the saved session
     * @return Session
     */
    private Session restoreSession()
    {
        SharedPreferences savedSession = activity.getSharedPreferences("igpref", Context.MODE_PRIVATE);
        // Stays null unless a session is stored, so callers must handle a missing session.
        Session session = null;
        if (AppHelpers.hasSession(activity))
        {
            String token = savedSession.getString("token", null);
            String userID = savedSession.getString("userID", null);
            session = new Session(userID, token);
        }
        Logger.log("IG_SessionStore", "session restore: "+session);
        return session;
    }

    /**
     * Get User ID By Session
     * @return User ID
     */
    public final String getUserId(){
    	// Null when no session has been restored or saved, or after logout.
    	return session == null ? null : session.getUserId();
    }
    
    
    /**
     * Get Access token of Previous session
     * @return Access token
     */
    public final String getAccessToken(){
    	return session == null ? null : session.getToken();
    }
    
    /**
     * Show the login dialog
     * @param activity Activity
     * @param authCallback Callback
     */
    
    public final void authorize(LoginActivity activity, AuthCallback authCallback)
    {
        Logger.log("IG_Facade", "authorize");
        // Wraps the caller's callback so that a successful login is stored in this facade before
        // the caller hears of it.
        AuthTaskCallback callback = new AuthTaskCallback(this, authCallback);
        // Built on the facade's activity, while the dismiss listener and the finishing check use
        // the activity passed in.
        dialog = new LoginDialog(this.activity, callback);
        dialog.setOnDismissListener(new DialogDismissListener(this, activity));
        // Showing a dialog on a finishing activity would fail, so in that case the dialog is
        // created but never shown.
        if(!activity.isFinishing()) 
        	dialog.show();
    }

    /**
     * Save Session
     * @param userId User ID
     * @param accessToken Access token
     * @return Boolean whether Session is saved or failed
     */
    
    public final boolean saveSession(String userId, String accessToken)
    {
        // The in-memory session is replaced even if persisting it returns false.
        session = new Session(userId, accessToken);
        return AppHelpers.saveSession(activity, session);
    }

    /**
     * Delete Session for Instagram
     */
    public final void logout()
    {
        // Cookies are cleared first so the next login page starts without the previous web login.
        clearCookies();
        session = null;
        SharedPreferences.Editor editor = activity.getSharedPreferences("igpref", Context.MODE_PRIVATE).edit();
        // Removes every key in "igpref", not just the token and user ID.
        editor.clear();
        // commit() writes synchronously and its result is only logged.
        Logger.log("IG_SessionStore", "session clear: " + editor.commit());
        Logger.log("IG_Facade", "LOGOUT!");
    }

    /**
     * Clear Browser cookies
     */
    public final void clearCookies()
    {
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Get User IG about information by User ID
     * @param account Account Information
     * @param callback Callback
     */
    public final void getUserById(AccountInfo account, ApiCallback callback)
    {
        Logger.log("IG_Facade", "IG: getUserByID");
        this.apiClient.getAsync(System.getProperty("instagram.api", "https://api.instagram.com/v1/users/")+ account.getUserId() + "/?access_token=" + account.getToken(), callback, account);
    }

    /**
     * Get User IG followers
     * @param account Account Information
     * @param callback Callback
     */
    public final void getUserFollowedBy(AccountInfo account, ApiCallback callback)
    {
        Logger.log("IG_Facade", "IG: getUserFollowedBy");
        this.apiClient.getAsync(System.getProperty("instagram.api", "https://api.instagram.com/v1/users/")+account.getUserId()+"/followed-by?access_token=" + account.getToken(), callback, account);
    }
    

    /**
     * Follow any IG User
     * @param account Account Information
     * @param userForFollow User ID
     * @param callback Callback
     */
    public final void follow(AccountInfo account, String userForFollow, final ApiCallback callback)
    {
        Logger.log("IG_Facade", "IG: follow");
        // The follow request sends action and token as POST parameters, not in the URL.
        ArrayList<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair("action", "follow"));
        urlParameters.add(new BasicNameValuePair("access_token", account.getToken()));
        this.apiClient.postForm(System.getProperty("instagram.api", "https://api.instagram.com/v1/users/")+userForFollow+"/relationship", urlParameters, callback, account);
    }


}
