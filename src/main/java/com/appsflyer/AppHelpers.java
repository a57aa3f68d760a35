package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.torletor.gfollowers.instagram.auth.Session;

import java.io.File;

/**
 * The app's own small helpers: stored values, the Instagram session, URL parameters, pictures,
 * messages and the online check.
 */
public final class AppHelpers
{
    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences("gfprefs", Context.MODE_PRIVATE);
    }

    private static String read(Context context, String key)
    {
        return prefs(context).getString(key, null);
    }

    /**
     * Stores any value under its own key, e.g. a user id with "1" once that user's reward dialog
     * was shown.
     */
    public static void putValue(Context context, String key, String value)
    {
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * A value stored with putValue; null when none.
     */
    public static String getValue(Context context, String key)
    {
        return read(context, key);
    }

    /**
     * Latest app version code, as text.
     */
    public static String getLatestVersion(Context context)
    {
        return read(context, "latest_version");
    }

    /**
     * Time of the last launch in epoch milliseconds, as text; "0" after a crash.
     */
    public static void setLaunchTime(Context context, String time)
    {
        putValue(context, "launch_time", time);
    }

    public static String getLaunchTime(Context context)
    {
        return read(context, "launch_time");
    }

    /**
     * Whether the user was already reminded to come back and follow in the app.
     */
    public static void setUserFollowingInApp(Context context, String value)
    {
        putValue(context, "is_user_following_in_app", value);
    }

    public static String getUserFollowingInApp(Context context)
    {
        return read(context, "is_user_following_in_app");
    }

    /**
     * Instagram client id.
     */
    public static void setClientId(Context context, String clientId)
    {
        putValue(context, "client_id", clientId);
    }

    /**
     * Last settings reply.
     */
    public static void setSettings(Context context, String settings)
    {
        putValue(context, "settings", settings);
    }

    /**
     * Last reward state.
     */
    public static void setRewardState(Context context, String rewardState)
    {
        putValue(context, "reward_state", rewardState);
    }

    /**
     * Saves the session in "igpref", where InstagramFacade restores it from.
     */
    public static boolean saveSession(Context context, Session session)
    {
        return context.getSharedPreferences("igpref", Context.MODE_PRIVATE).edit()
                .putString("token", session.getToken())
                .putString("userID", session.getUserId())
                .commit();
    }

    public static boolean hasSession(Context context)
    {
        return context.getSharedPreferences("igpref", Context.MODE_PRIVATE).getString("token", null) != null;
    }

    /**
     * Value of a parameter in the query or the fragment of a URL, still encoded; null when absent.
     */
    public static String getUrlParameter(String url, String name)
    {
        int start = url.indexOf('?') < 0 ? url.indexOf('#') : url.indexOf('?');
        if (start >= 0)
        {
            for (String pair : url.substring(start + 1).split("[&#]"))
            {
                if (pair.startsWith(name + "="))
                    return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    public static void showToast(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isOnline(Context context)
    {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Cuts the bitmap to a circle.
     */
    public static Bitmap toCircle(Bitmap bitmap)
    {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Whether pictures can be saved.
     */
    public static boolean canSavePictures()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Folder for saved pictures, made when missing.
     */
    public static File getPicturesDir()
    {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GFollowers");
        dir.mkdirs();
        return dir;
    }
}
