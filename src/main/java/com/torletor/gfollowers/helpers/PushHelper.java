/*
 * Gets a Google Cloud Messaging registration id for the device and caches it, together with the
 * app's version code, in private preferences. getRegistrationId returns the cached id. It
 * registers again when no id is stored or when the stored version differs from the installed one.
 * register makes the blocking gcm.register network call and then writes both values, so callers of
 * either method should stay off the main thread.
 */
package com.torletor.gfollowers.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torletor.gfollowers.LoginActivity;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.util.Logger;

public final class PushHelper
{
    private Activity activity;

    public PushHelper(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Reads the installed versionCode. If the app's own package is missing, this throws an
     * unchecked RuntimeException, which register's catch absorbs.
     */
    private static int getAppVersion(Context context)
    {
        try
        {
            return context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * The file name is LoginActivity's simple name, so any code opening preferences under that
     * name shares these keys.
     */
    private SharedPreferences getPreferences()
    {
        return this.activity.getSharedPreferences(LoginActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns the new id, or the empty string if gcm.register threw. A failure after the id has
     * arrived still returns that id, even though saving did not finish.
     */
    private String register() {
        String result = "";
        try {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(activity);
            result = gcm.register(AppConstants.gcmSenderId);
            Logger.info("PushHelper", "Device registered, registration ID=" + result);

            SharedPreferences.Editor editor = getPreferences().edit();
            int appVersion = getAppVersion(activity);
            Logger.debug("PushHelper", "Saving regId on app version " + appVersion);
            editor.putString("registration_id", result);
            editor.putInt("appVersion", appVersion);
            editor.commit();
        } catch (Exception exception) {
            Logger.error("PushHelper", "Error :" + exception.getMessage());
        }
        return result;
    }

    /**
     * The context argument only supplies the current version for the check. Preferences and
     * registration use the held activity.
     */
    public final String getRegistrationId(Context context)
    {
        SharedPreferences preferences = getPreferences();
        String registrationId = preferences.getString("registration_id", "");
        if (registrationId.isEmpty())
        {
            Logger.debug("PushHelper", "Registration not found.");
            try {
                registrationId = register();
            } catch (Exception e) {
                Logger.error("PushHelper", "Error :" + e.getMessage());
            }
        }
        // The default of Integer.MIN_VALUE never equals a real versionCode, so a version that was
        // never saved triggers another register. For example, a fresh install with no network
        // makes two registration attempts and returns the empty string.
        int registeredVersion = preferences.getInt("appVersion", Integer.MIN_VALUE);
        if (registeredVersion != getAppVersion(context))
        {
            Logger.debug("PushHelper", "App version changed. Get new registration ID.");
            registrationId = register();
        }
        return registrationId;
    }
}
