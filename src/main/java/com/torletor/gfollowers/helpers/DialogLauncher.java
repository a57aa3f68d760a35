/*
 * Keeps an Activity's status and balance text views for direct updates, and offers static helpers
 * that show dialogs on that Activity's UI thread. The static helpers need no instance and can be
 * called from any thread. Each one hands a new Runnable to runOnUiThread, and that Runnable builds
 * and shows a fresh dialog. The instance setters write straight to the cached views.
 */
package com.torletor.gfollowers.helpers;

import android.app.Activity;
import android.widget.TextView;

import com.torletor.gfollowers.GFApplication;
import com.torletor.gfollowers.R;

public class DialogLauncher
{
    private Activity activity;
    private TextView statusText;
    private TextView balanceText;

    /**
     * The activity's layout must already be set. findViewById returns null for ids it cannot find,
     * and setBalance or setStatus would then throw NullPointerException.
     */
    public DialogLauncher(Activity activity)
    {
        this.activity = activity;
        ((GFApplication) activity.getApplication()).getTracker();
        this.statusText = ((TextView) this.activity.findViewById(R.id.activity_main_status));
        this.balanceText = ((TextView) this.activity.findViewById(R.id.activity_main_balance));
        this.activity.findViewById(R.id.activity_main_downgrade);
        this.activity.findViewById(R.id.activity_main_offerwall);
    }

    public static void showGetCoinsDialog(Activity activity)
    {
        activity.runOnUiThread(new ShowGetCoinsDialog(activity));
    }

    public static void showThrottledDialog(Activity activity)
    {
        activity.runOnUiThread(new ShowThrottledDialog(activity));
    }

    public static void showNotifyDialog(Activity activity)
    {
        activity.runOnUiThread(new ShowNotifyDialog(activity));
    }

    public static void showBonusCoinsDialog(Activity activity)
    {
        activity.runOnUiThread(new ShowBonusCoinsDialog(activity));
    }

    public static void showInfoDialog(Activity activity)
    {
        activity.runOnUiThread(new ShowInfoDialog(activity));
    }

    /**
     * Touches the view directly, so it must run on the UI thread, unlike the static show methods.
     */
    public final void setBalance(String balance)
    {
        this.balanceText.setText(balance);
    }

    public final void setStatus(String status)
    {
        this.statusText.setText(status);
    }
}
