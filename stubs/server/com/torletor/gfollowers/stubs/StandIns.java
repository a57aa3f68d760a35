/*
 * Starts the backend and Instagram stand-ins once per JVM on 127.0.0.1 and points the app's
 * address settings at them; also does the browser's part of the Instagram sign-in, since
 * Robolectric's WebView loads no pages. Used by the start command and the tests.
 */
package com.torletor.gfollowers.stubs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

public final class StandIns {

    public static InstagramStub instagram;
    public static BackendStub backend;

    public static synchronized void start() throws IOException {
        if (instagram != null) {
            return;
        }
        instagram = new InstagramStub();
        instagram.start();
        backend = new BackendStub(instagram);
        backend.start();
        System.setProperty("gfollowers.backend", backend.url());
        System.setProperty("instagram.api", instagram.apiUrl());
        System.setProperty("instagram.auth", instagram.authUrl());
    }

    /**
     * Runs the main looper until the condition holds: background requests post their results to
     * it.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Asks the address the login dialog loaded, as a browser would, and hands the redirect that
     * the stand-in answers to the dialog's WebViewClient.
     */
    public static void browse(Dialog loginDialog) throws IOException {
        WebView web = findWebView(loginDialog.getWindow().getDecorView());
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        connection.disconnect();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        ShadowLooper.idleMainLooper();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
