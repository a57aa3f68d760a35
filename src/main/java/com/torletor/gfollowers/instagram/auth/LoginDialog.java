/*
 * Shows the OAuth authorization page full-screen in a WebView and watches each navigation for the
 * redirect address. If the redirect has no error, the access token is read from the URL. The part
 * of the token before its first dot is used as the user ID, and both go to the callback. If the
 * redirect has an error, its decoded description appears as a toast and failure is reported. In
 * both cases the dialog then dismisses itself. A progress dialog is shown while each page loads
 * and hidden when the page finishes.
 */
package com.torletor.gfollowers.instagram.auth;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appsflyer.AppHelpers;
import com.oauth.android.instagram.login.config.InstagramConfig;
import com.torletor.gfollowers.R;
import com.torletor.gfollowers.util.Logger;

import java.net.URLDecoder;

public final class LoginDialog 
extends Dialog {
	
    private AuthCallback callback;
    private FrameLayout container;
    private Context context;
    private ProgressDialog progressDialog;
    private WebView webView;

    public LoginDialog(Context context, AuthCallback callback)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.callback = callback;
        // It is not cancelable, so a back press cannot close it while a page loads. The WebView
        // client below shows and hides it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        container = new FrameLayout(getContext());
        webView = new WebView(getContext());
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(container);
        LinearLayout linearLayout = new LinearLayout(getContext());
        AuthWebViewClient authWebViewClient = new AuthWebViewClient();
        // Drops cached pages, including files on disk, before the authorization page loads.
        webView.clearCache(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(authWebViewClient);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // InstagramConfig.authUrl is set by the InstagramFacade constructor, so a facade must
        // exist before this dialog is created.
        webView.loadUrl(InstagramConfig.authUrl);
        linearLayout.setPadding(15, 15, 15, 15);
        linearLayout.addView(webView);
        container.addView(linearLayout);
    }

    @Override
    public final void show()
    {
        super.show();
    }

    final class AuthWebViewClient
    extends WebViewClient {
    	
        private LoginDialog dialog;
        
        private AuthWebViewClient()
        {
            dialog = LoginDialog.this;
        }
        
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Only the address before its parameters: a redirect carries the access token.
            Logger.log("IG_LoginDialog", "response url: " + url.split("[?#]")[0]);
            boolean handled = false;
            // Only the redirect address is handled here. Any other URL returns false, so the
            // WebView loads it itself.
            if(url.startsWith(InstagramConfig.redirectUri)) 
            {
                // A redirect that contains "error" anywhere in its text takes the failure branch.
                if(url.indexOf("error") < 0)
                {
                    String userID = "";
                    String accessToken = "";
                    accessToken = AppHelpers.getUrlParameter(url, "access_token");
                    Logger.log("IG_LoginDialog", "accessToken received: " + (accessToken != null));
                    if(accessToken != null)
                    {
                        // For example, the token "123.abc" gives the user ID "123". A token with
                        // no dot is used whole as the user ID.
                        String parsed[] = accessToken.split("\\.");
                        userID = parsed[0];
                        Logger.log("IG_LoginDialog", "userID: " + userID);
                        if(dialog.callback != null){
                        	dialog.callback.onSuccess(userID, accessToken);
                        }
                    }
                } else
                {
                    String error;
                    error = AppHelpers.getUrlParameter(url, "error_description");
                    if(error != null)
                    {
                    	// Turns %-escapes and '+' into plain text for the toast.
                    	error = URLDecoder.decode(error);
                    	AppHelpers.showToast(dialog.getContext(), error);
                        if(dialog.callback != null){
                        	dialog.callback.onFail();
                        }
                    }
                }
                // Returning true keeps the WebView from loading the redirect. Dismissing fires the
                // listener that the facade sets, which hides the activity's progress dialog and
                // may finish the activity.
                handled = true;
                dialog.dismiss();
            }
            
            return handled;
        }

        @Override
        public final void onPageStarted(WebView webview, String url, Bitmap favicon)
        {
            super.onPageStarted(webview, url, favicon);
            // The context is cast to Activity, so the dialog must be built with an Activity. The
            // check keeps the progress window from showing over an activity that is finishing.
            if(dialog.context != null && !((Activity)dialog.context).isFinishing() && dialog.progressDialog != null)
            {
                dialog.progressDialog.show();
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            if(dialog.progressDialog != null && dialog.progressDialog.isShowing())
            {
                dialog.progressDialog.dismiss();
            }
        }
        
    }

}
