/*
 * Runnable posted to the UI thread by DialogLauncher; each run builds a separate ThrottledDialog
 * for the held activity and shows it.
 */
package com.torletor.gfollowers.helpers;

import android.app.Activity;

import com.torletor.gfollowers.dialog.ThrottledDialog;

final class ShowThrottledDialog
        implements Runnable
{
    private final Activity activity;

    ShowThrottledDialog(Activity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        new ThrottledDialog(this.activity).show();
    }
}
