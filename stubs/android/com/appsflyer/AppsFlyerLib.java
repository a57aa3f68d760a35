/*
 * Stand-in for the AppsFlyer tracking SDK, whose old API no registry here serves: start takes the
 * developer key, and tracked events are only logged.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public final class AppsFlyerLib
{
    private static String devKey;

    /**
     * Starts tracking with the developer key.
     */
    public static void setAppsFlyerKey(String key)
    {
        devKey = key;
    }

    /**
     * Tracks an event with its value.
     */
    public static void sendTrackingWithEvent(Context context, String event, String value)
    {
        Log.i("AppsFlyer", "event " + event + " = " + value + " (key " + devKey + ")");
    }
}
