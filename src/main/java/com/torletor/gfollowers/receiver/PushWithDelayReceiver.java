/*
 * Shows a reminder notification built from the mp_push_delay string resource, but only while
 * AppUtils.isUserFollowingInApp reports false. It builds the notification the same way
 * PushReceiver does: app label and icon with fallbacks, a PendingIntent to the launch activity,
 * and the Notification API suited to the platform level. After posting it, the receiver stores
 * "true" through AppHelpers.setUserFollowingInApp.
 */
package com.torletor.gfollowers.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.R;
import com.torletor.gfollowers.util.AppUtils;
import com.torletor.gfollowers.util.Logger;

public class PushWithDelayReceiver extends BroadcastReceiver {

	  @Override
	  public void onReceive(Context context, Intent intent) {

      // isUserFollowingInApp is queried twice, once for the log and once for the decision.
      Logger.error("PushWithDelayReceiver", "isUserFollowingInApp: " + AppUtils.isUserFollowingInApp(context));
      if(!AppUtils.isUserFollowingInApp(context))
      {
        String msg = context.getResources().getString(R.string.mp_push_delay);
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(context
            .getPackageName());
        CharSequence title = "";
        int icon = android.R.drawable.sym_def_app_icon;
        // A failed package lookup leaves the empty title and the system default app icon.
        try {
          ApplicationInfo applicationInfo = pm.getApplicationInfo(
              context.getPackageName(), 0);
          title = pm.getApplicationLabel(applicationInfo);
          icon = applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(
            context.getApplicationContext(), 0, launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);

        // The old constructor is used below Honeycomb, the Builder with getNotification until
        // Jelly Bean, and build() from Jelly Bean on, since each newer call needs that API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

          NotificationManager nm = (NotificationManager) context
              .getSystemService(Activity.NOTIFICATION_SERVICE);
          Notification notification = new Notification(icon, msg,
              System.currentTimeMillis());
          notification.flags |= Notification.FLAG_AUTO_CANCEL;
          notification.contentIntent = pendingIntent;
          // Id 0 is shared with PushReceiver, so this replaces any notification shown there.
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
        // Runs only on the path that posted the notification, after nm.notify.
        AppHelpers.setUserFollowingInApp(context, "true");
      }
	    
	    
	  }
	  
	}
