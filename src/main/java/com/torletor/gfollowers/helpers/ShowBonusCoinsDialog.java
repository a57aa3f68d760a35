/*
 * Runnable posted to the UI thread by DialogLauncher; each run builds a new BonusCoinsDialog for
 * the held activity and shows it.
 */
package com.torletor.gfollowers.helpers;

import android.app.Activity;

import com.torletor.gfollowers.dialog.BonusCoinsDialog;

final class ShowBonusCoinsDialog
        implements Runnable
{
    private final Activity activity;

    ShowBonusCoinsDialog(Activity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        new BonusCoinsDialog(this.activity).show();
    }
}
