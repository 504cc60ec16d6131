/*
 * Builds ethnic from an angus started as the launcher would start it, so the avenuesconrad
 * preferences angus fills are present when ethnic reads them. It then checks the eight title and
 * subtitle pairs, the two ways an image opens the store page, and the two ways to close. Every
 * test builds a fresh pair of activities.
 */
package com.hd.car.wallpaper.best.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EthnicTest {

    /** The more-apps screen as horse's info mode opens it, with the settings angus loaded. */
    private ActivityController<ethnic> moreApps() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // angus serves here only as the context the intent is built from, once it has filled the
        // preferences.
        angus launcher = Robolectric.buildActivity(angus.class, launch).setup().get();
        return Robolectric.buildActivity(ethnic.class, new Intent(launcher, ethnic.class)).setup();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
    }

    @Test
    public void showsTheEightEntriesAndMarksItselfAsOpenedFromThePrompt() {
        ethnic screen = moreApps().get();
        SharedPreferences prefs = prefs(screen);
        // The three arrays are parallel by index: title view, preference key and subtitle view for
        // the same entry.
        int[] titles = {R.id.prafulla, R.id.subhan, R.id.cancun, R.id.gowns, R.id.trivikram, R.id.cornell, R.id.robe, R.id.epilepsy};
        String[] keys = {"bombing", "ilamporai", "antibody", "tempted", "locks", "here", "emulator", "collage"};
        int[] subtitles = {R.id.manner, R.id.bark, R.id.ajamil, R.id.commanders, R.id.broker, R.id.assorted, R.id.marathon, R.id.kenwood};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(prefs.getString(keys[i], null), ((TextView) screen.findViewById(titles[i])).getText().toString());
            // Every subtitle shows the same sudhi string.
            assertEquals(prefs.getString("sudhi", null), ((TextView) screen.findViewById(subtitles[i])).getText().toString());
        }
        assertEquals(prefs.getString("brahmadutt", null), ((TextView) screen.findViewById(R.id.abortion)).getText().toString());
        // Opening the screen copies stimulated into priority.
        assertEquals(prefs.getString("stimulated", null), prefs.getString("priority", null));
    }

    @Test
    public void anImageOpensTheStorePageInTheStoreAppOrElseOnTheWeb() {
        ethnic screen = moreApps().get();
        SharedPreferences prefs = prefs(screen);
        // Nothing resolves the store intent yet, so enclosures falls back to a web intent whose
        // data is flee followed by lexmark.
        screen.findViewById(R.id.enclosures).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(prefs.getString("flee", "") + prefs.getString("lexmark", ""), web.getDataString());

        // Registers an activity for urging plus remove, so the next click resolves to it instead
        // of falling back to the web.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("urging", "") + prefs.getString("remove", "")));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StorePage";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = prefs.getString("wilkinson", "");
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(page, store);
        screen.findViewById(R.id.munich).performClick();
        Intent app = shadowOf(screen).getNextStartedActivity();
        assertEquals(page.getDataString(), app.getDataString());
        // The component's package is taken from the resolved activity, here wilkinson.
        assertEquals(prefs.getString("wilkinson", ""), app.getComponent().getPackageName());
    }

    @Test
    public void closeAndExitsBothCloseIt() {
        ethnic byButton = moreApps().get();
        byButton.findViewById(R.id.pending).performClick();
        assertTrue(byButton.isFinishing());

        ethnic byHandler = moreApps().get();
        // Calling exits directly with the pending view must finish the screen just as the button's
        // click does.
        byHandler.exits(byHandler.findViewById(R.id.pending));
        assertTrue(byHandler.isFinishing());
    }
}
