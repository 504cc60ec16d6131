/*
 * Runs a single screen as a JUnit test so that the Robolectric runner and the PlayServicesShadow
 * from @Config apply, then dumps its visible texts to standard output. main() runs only show()
 * through JUnitCore, prints failure traces and exits 0 on success or 1 otherwise; show() builds
 * the activity, idles the main looper and hands the window's decor view to print(), which walks
 * the view tree.
 */
package com.hd.car.wallpaper.best.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: runs one screen under Robolectric (angus, the launcher, by default; another
 * by name through -Dscreen) and prints the texts it shows and what the log says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesShadow.class)
public class StartScreen {

    public static void main(String[] args) {
        // Request.method picks the one test while keeping the @RunWith runner, which sets up the
        // Android environment a direct call would lack.
        Result result = new JUnitCore().run(Request.method(StartScreen.class, "show"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        // Log calls, the ad stubs' messages among them, go to standard output next to the texts.
        ShadowLog.stream = System.out;
        // The device of this run has Google Play services.
        PlayServicesShadow.status = ConnectionResult.SUCCESS;
        String screen = System.getProperty("screen", "angus");
        // The name is a simple class name in this package; an unknown name throws
        // ClassNotFoundException and a class that is not an activity ClassCastException, failing
        // the run.
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + screen).asSubclass(Activity.class);
        // Only angus gets the launcher intent it is opened with; any other screen gets an empty
        // intent.
        Intent intent = screen.equals("angus") ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) : new Intent();
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen + " shows:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            System.out.println(indent + view.getClass().getSimpleName() + " with " + ((AdapterView<?>) view).getCount() + " items");
        }
        // AdapterView children are counted, not walked; the indent is passed on unchanged, so
        // nesting does not show in the output.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
