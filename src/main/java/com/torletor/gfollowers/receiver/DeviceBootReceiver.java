package com.torletor.gfollowers.receiver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.b.AppConstants;

public class DeviceBootReceiver extends BroadcastReceiver {

  public DeviceBootReceiver() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The stored value is parsed as epoch milliseconds. A non-numeric string makes Long.valueOf
    // throw.
    String time = AppHelpers.getLaunchTime(context);
    if(time != null)
    {
      long launchTime = Long.valueOf(time);
      Intent reminder = new Intent();
      reminder.setAction("getfollowers.action.pushwithdelay");
      AlarmManager alarmManager = (AlarmManager) context
            .getSystemService(Activity.ALARM_SERVICE);
      // RTC_WAKEUP wakes the device at launchTime plus the reminder delay, and a time already past
      // fires at once. Request code 0 reuses one PendingIntent, so a later call replaces the
      // earlier alarm.
      alarmManager.set(AlarmManager.RTC_WAKEUP, launchTime + AppConstants.reminderDelayMs, PendingIntent.getBroadcast(context, 0, reminder, 0));
    }
  }
}
