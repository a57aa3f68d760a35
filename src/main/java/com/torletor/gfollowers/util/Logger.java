/*
 * Static helpers that hand a tag and message to android.util.Log at the verbose, debug, info and
 * error levels, with no filtering of their own.
 */
package com.torletor.gfollowers.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; log is the verbose level.
 */
public final class Logger
{
    public static void log(String tag, String message)
    {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message)
    {
        Log.d(tag, message);
    }

    public static void info(String tag, String message)
    {
        Log.i(tag, message);
    }

    public static void error(String tag, String message)
    {
        Log.e(tag, message);
    }
}
