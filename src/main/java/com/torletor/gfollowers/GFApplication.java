/*
 * Sets up the whole process once. onCreate installs CrashHandler as the default uncaught-exception
 * handler and resets AppConstants state. It then initialises the AccountManager singleton with the
 * application context, gives the global ImageLoader a default configuration and sets the AppsFlyer
 * key. getTracker creates one analytics tracker on first use and returns the same one afterwards.
 */
package com.torletor.gfollowers;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.managers.AccountManager;

public class GFApplication extends Application {
    private Tracker tracker;
    /**
     * Captured in the constructor, before onCreate replaces it, so it still holds the handler that
     * was in place earlier. It is package-private.
     */
    Thread.UncaughtExceptionHandler defaultExceptionHandler;

    public GFApplication() {
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set up crash handler
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        AppConstants.resetState();
        // Passing the application context ties the singleton to the process rather than to any one
        // screen.
        AccountManager.getInstance().init(getApplicationContext());

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(new ImageLoaderConfiguration.Builder(this).build());

        AppsFlyerLib.setAppsFlyerKey(AppConstants.appsFlyerKey);
    }

    public final Tracker getTracker() {
        // Built on the first call from the tracking id, then reused on every later call.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(AppConstants.analyticsTrackingId);
        }

        return tracker;
    }
}
