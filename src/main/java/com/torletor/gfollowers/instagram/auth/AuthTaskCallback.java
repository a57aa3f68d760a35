/*
 * Wraps a caller's AuthCallback. A successful login first becomes the facade's current session and
 * is stored through AppHelpers, then is passed on. A failure is only logged and forwarded.
 */
package com.torletor.gfollowers.instagram.auth;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.util.Logger;

final class AuthTaskCallback 
implements AuthCallback {
	
    private final AuthCallback callback;
    private InstagramFacade facade;

    AuthTaskCallback(InstagramFacade facade, AuthCallback callback)
    {
        this.facade=facade;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String userId, String accessToken)
    {
        Logger.log("IG_Facade", "auth task: onSuccess");
        facade.session = new Session(userId, accessToken);
        AppHelpers.saveSession(facade.activity, facade.session);
        // The wrapped callback may be null; the session is still set and saved.
        if(callback != null){
        	callback.onSuccess(userId, accessToken);
        }
    }

    @Override
    public final void onFail()
    {
        Logger.log("IG_Facade", "auth task: onFail");
        if(callback != null){
        	callback.onFail();
        }
    }

}
