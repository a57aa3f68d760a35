/*
 * Checks the boot, delayed-push and push-message receivers through real broadcasts on
 * Robolectric's application. The main looper is idled after each broadcast so the receiver has run
 * before the asserts. The reminder alarm is set only once a launch time is stored, at that time
 * plus the configured delay. The delayed push shows its notification only the first time.
 */
package com.torletor.gfollowers.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.b.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void afterBootTheReminderIsSetFromTheLastLaunchAndShownOnce() {
        // No launch time is stored yet, so boot is expected to schedule no alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        AppHelpers.setLaunchTime(app, "1000");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The stored launch time "1000" plus reminderDelayMs gives the trigger time.
        assertEquals(1000L + AppConstants.reminderDelayMs, alarm.triggerAtTime);

        app.sendBroadcast(new Intent("getfollowers.action.pushwithdelay"));
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(com.torletor.gfollowers.R.string.mp_push_delay), shadowOf(shown).getContentText());

        // After the notifications are cleared, delivering the same action again directly must show
        // nothing, so the delayed push fires only once.
        notifications.cancelAll();
        new PushWithDelayReceiver().onReceive(app, new Intent("getfollowers.action.pushwithdelay"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aPushMessageIsShownAsANotification() {
        // The notification's text is expected to be the intent's message extra.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "You got 10 followers");
        app.sendOrderedBroadcast(push, null);
        ShadowLooper.idleMainLooper();
        assertEquals("You got 10 followers", shadowOf(shadowOf(notifications).getNotification(0)).getContentText());
    }
}
