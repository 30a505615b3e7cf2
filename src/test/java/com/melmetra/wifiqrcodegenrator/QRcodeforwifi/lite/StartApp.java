/*
 * Runs the app from its launcher entry inside Robolectric and prints where it ends up. start
 * builds each activity that the previous one launched with an explicit component, letting the main
 * looper settle between steps. It then hands the last window's view tree to print, which walks it
 * depth-first.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: fires the launcher intent under Robolectric, follows the screens it
 * opens and prints the one it reaches, with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // The loop ends when no activity was started, or when the started intent has no explicit
        // component, as with an implicit browser or share intent.
        while (intent != null && intent.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs the tasks waiting on the main looper, so a screen that starts the next one from
            // a posted task has done so before it is asked.
            shadowOf(Looper.getMainLooper()).idle();
            // Removes and returns the queued intent, or returns null when none was started.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view returns before its children, so nothing inside a hidden group prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and entered text print; empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
