package com.torletor.gfollowers.helpers;

import android.app.Activity;

import com.torletor.gfollowers.dialog.InfoDialog;

/**
 * Each run builds a new InfoDialog, so repeated posts stack separate dialogs.
 */
final class ShowInfoDialog
        implements Runnable
{
    private final Activity activity;

    ShowInfoDialog(Activity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        new InfoDialog(this.activity).show();
    }
}
