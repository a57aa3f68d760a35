/*
 * Turns an incoming broadcast's "message" extra into a status bar notification that opens the
 * app's launch activity. It takes the title and icon from the app's own package info and builds
 * the notification with the API suited to the running platform level. It marks the broadcast
 * result RESULT_OK whether or not a message was present.
 */
package com.torletor.gfollowers.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.torletor.gfollowers.util.Logger;

/**
 * This {@link WakefulBroadcastReceiver} receives the GCM message and shows it as a notification.
 */
public class PushReceiver extends WakefulBroadcastReceiver {

  private String tag = "PushReceiver";
  
  @Override
  public void onReceive(Context context, Intent intent) {

    String msg = intent.getExtras().getString("message");
    // A broadcast without a message shows nothing.
    if (msg != null) {
      Logger.error(tag, "MP GCM notification received: " + msg);
      PackageManager pm = context.getPackageManager();
      Intent launchIntent = pm.getLaunchIntentForPackage(context
          .getPackageName());
      CharSequence title = "";
      int icon = android.R.drawable.sym_def_app_icon;
      // If the package lookup fails, the empty title and the system default app icon stay in
      // place.
      try {
        ApplicationInfo applicationInfo = pm.getApplicationInfo(
            context.getPackageName(), 0);
        title = pm.getApplicationLabel(applicationInfo);
        icon = applicationInfo.icon;
      } catch (PackageManager.NameNotFoundException e) {
      }

      // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, updating it in place for
      // each notification.
      PendingIntent pendingIntent = PendingIntent.getActivity(
          context.getApplicationContext(), 0, launchIntent,
          PendingIntent.FLAG_UPDATE_CURRENT);

      // Before Honeycomb only the old constructor exists, and it sets no title.
      // Notification.Builder needs API 11 and build() needs API 16, so getNotification covers the
      // levels between.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

        NotificationManager nm = (NotificationManager) context
            .getSystemService(Activity.NOTIFICATION_SERVICE);
        Notification notification = new Notification(icon, msg,
            System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = pendingIntent;
        // Id 0 means each new message replaces the previous notification, including one posted by
        // PushWithDelayReceiver.
        nm.notify(0, notification);
      } else {
        NotificationManager nm = (NotificationManager) context
            .getSystemService(Activity.NOTIFICATION_SERVICE);
        Notification.Builder nb = new Notification.Builder(context)
            .setSmallIcon(icon).setTicker(msg)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(title).setContentText(msg)
            .setContentIntent(pendingIntent);
        
        Notification notification;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          notification = nb.getNotification();
        } else {
          notification = nb.build();
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        nm.notify(0, notification);
      }
    }
    setResultCode(Activity.RESULT_OK);
  }
  
}
