/*
 * The start command (see README): starts the backend and Instagram stand-ins, runs the app from its
 * launcher activity in Robolectric, the app's host here, and prints what the screens show: the
 * sign-in screen, then, after signing in through the stand-ins, the main screen.
 */
package com.torletor.gfollowers.stubs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.gfollowers.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        StandIns.instagram.addUser("1000", "igfollowersapp", "GFollowers");
        StandIns.instagram.addUser("2001", "demo", "Demo User");
        StandIns.instagram.signInNext("2001");

        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIns.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        print("Sign-in screen", login);

        login.findViewById(com.torletor.gfollowers.R.id.btn_login).performClick();
        StandIns.browse(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(login).getNextStartedActivity();
        ActivityController<Activity> main = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        final TextView balance = (TextView) main.get().findViewById(com.torletor.gfollowers.R.id.activity_main_balance);
        StandIns.await(() -> balance.getText().length() > 0);
        print("Main screen", main.get());
        System.out.println("   balance: " + balance.getText());
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
