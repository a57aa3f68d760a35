/*
 * Runnable that DialogLauncher posts to the UI thread; each run creates and shows a fresh
 * GetCoinsDialog for the held activity.
 */
package com.torletor.gfollowers.helpers;

import android.app.Activity;

import com.torletor.gfollowers.dialog.GetCoinsDialog;

final class ShowGetCoinsDialog
        implements Runnable
{
    private final Activity activity;

    ShowGetCoinsDialog(Activity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        new GetCoinsDialog(this.activity).show();
    }
}
