/*
 * DialogLauncher posts this Runnable to the UI thread; every run constructs and shows a new
 * NotifyDialog over the held activity.
 */
package com.torletor.gfollowers.helpers;

import android.app.Activity;

import com.torletor.gfollowers.dialog.NotifyDialog;

final class ShowNotifyDialog
        implements Runnable
{
    private final Activity activity;

    ShowNotifyDialog(Activity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        new NotifyDialog(this.activity).show();
    }
}
