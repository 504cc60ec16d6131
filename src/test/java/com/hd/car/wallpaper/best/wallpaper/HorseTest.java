/*
 * Drives the horse screen under Robolectric the way angus opens it, then checks its texts, its
 * link mode and its buttons through the views and the preferences file that both screens read.
 * Every test goes through prompt(), which builds angus once per test instance and then a fresh
 * horse on each call, so the launch count that picks the mode grows by one per call within a test.
 * Most expected texts are read out of the preferences the session stored rather than written into
 * the test, so the tests follow whatever settings the app ships. Tests change state between
 * launches by writing attorney, priority or rajendra.adsEnabled, so the order of calls inside each
 * test matters.
 */
package com.hd.car.wallpaper.best.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HorseTest {

    /**
     * Built on the first prompt() call and reused, so angus's session start runs once per test and
     * every later horse gets its intent from the same launcher.
     */
    private angus launcher;

    /** The prompt as angus opens it after a set: the settings are loaded and a session is running. */
    private ActivityController<horse> prompt() {
        if (launcher == null) {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // setup() runs create, start and resume; idling the main looper next lets work angus
            // posted during them finish before any horse is built.
            launcher = Robolectric.buildActivity(angus.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A new controller on each call, so each call counts as one more launch of horse; the
        // intent names horse explicitly from the launcher's context.
        ActivityController<horse> controller = Robolectric.buildActivity(horse.class, new Intent(launcher, horse.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Robolectric clears app state between tests, so each test starts from what its own angus
     * session stored here.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
    }

    /**
     * The mode text sits in bloomfield; tests compare it with the single, josephine and atiya
     * strings to tell rate, phone and info mode apart.
     */
    private static String modeText(horse screen) {
        return ((TextView) screen.findViewById(R.id.bloomfield)).getText().toString();
    }

    @Test
    public void showsTheTitleTheLastResultAndTheModeOfEachLaunch() {
        horse first = prompt().get();
        SharedPreferences prefs = prefs(first);
        assertEquals(prefs.getString("rarely", null), ((TextView) first.findViewById(R.id.ideal)).getText().toString());
        assertEquals(prefs.getString("casinos", ""), ((TextView) first.findViewById(R.id.kaanan)).getText().toString());
        // Three-way rotation while no review was asked for: rate, phone, info, rate.
        assertEquals(prefs.getString("single", null), modeText(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.biggest).getVisibility());
        assertEquals(prefs.getString("josephine", null), modeText(prompt().get()));
        assertEquals(prefs.getString("atiya", null), modeText(prompt().get()));
        horse fourth = prompt().get();
        assertEquals(prefs.getString("single", null), modeText(fourth));
        assertEquals(View.GONE, fourth.findViewById(R.id.wells).getVisibility());
        // Once a review was asked for, odd launches follow, even ones inform.
        prefs.edit().putLong("attorney", 1).apply();
        // The launch count carries on from four, so these are launches five and six.
        assertEquals(prefs.getString("josephine", null), modeText(prompt().get()));
        assertEquals(prefs.getString("atiya", null), modeText(prompt().get()));
    }

    @Test
    public void whileAdsAreOffTheRateModeReplacesTheOthers() {
        // The first prompt() builds angus, whose session start sets adsEnabled (RajendraTest
        // expects it true afterwards), so the flag is switched off only after it; the second
        // launch would otherwise be phone mode.
        prompt();
        rajendra.adsEnabled = false;
        horse second = prompt().get();
        assertEquals(prefs(second).getString("single", null), modeText(second));
        assertEquals(View.GONE, second.findViewById(R.id.wells).getVisibility());
    }

    @Test
    public void theMainLinkFollowsTheMode() {
        horse rate = prompt().get();
        SharedPreferences prefs = prefs(rate);
        // yakima is the main link; in rate mode its click asks for a review, and the looper is
        // idled so the outcome of that request shows before the checks.
        rate.findViewById(R.id.yakima).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No store app here, so the review request fails: its message shows and the web page opens once.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // The fallback page is the flee prefix followed by the app's package name; the null on the
        // next read proves it was opened only once.
        assertEquals(prefs.getString("flee", "") + rate.getPackageName(), shadowOf(rate).getNextStartedActivity().getDataString());
        assertNull(shadowOf(rate).getNextStartedActivity());
        // The click also stores attorney 1 and copies the prevalent value into priority.
        assertEquals(1, prefs.getLong("attorney", 0));
        assertEquals(prefs.getString("prevalent", null), prefs.getString("priority", null));
        // After the click wells reads BACK, the one literal in these checks, and pressing it
        // closes horse.
        assertEquals("BACK", ((TextView) rate.findViewById(R.id.wells)).getText().toString());
        rate.findViewById(R.id.wells).performClick();
        assertTrue(rate.isFinishing());

        // attorney back to 0 keeps the three-way rotation, so launch two of this test is phone
        // mode and launch three info mode.
        prefs.edit().putLong("attorney", 0).apply();
        horse phone = prompt().get();
        phone.findViewById(R.id.yakima).performClick();
        Intent link = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Phone mode opens a view intent on address followed by forces.
        assertEquals(prefs.getString("address", "") + prefs.getString("forces", ""), link.getDataString());

        horse info = prompt().get();
        info.findViewById(R.id.yakima).performClick();
        // Info mode starts ethnic by explicit component.
        assertEquals(ethnic.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextStaysWhileAnAdComesAndClosesWithoutOne() {
        // First launch, rate mode with ads on: wells leaves horse open while an ad is on its way,
        // as RajendraTest shows the same click showing one.
        horse shown = prompt().get();
        shown.findViewById(R.id.wells).performClick();
        assertFalse(shown.isFinishing());

        // With attorney 1 and ads off, the second launch has no ad to wait for, so wells closes
        // horse at once.
        prefs(shown).edit().putLong("attorney", 1).apply();
        rajendra.adsEnabled = false;
        horse none = prompt().get();
        none.findViewById(R.id.wells).performClick();
        assertTrue(none.isFinishing());

        horse closed = prompt().get();
        // On the third launch nutten closes horse as well.
        closed.findViewById(R.id.nutten).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void aReturnReshowsUnlessAScreenOpenedFromHereSetThePriority() {
        ActivityController<horse> controller = prompt();
        // A full stop and return cycle of the same controller; with priority unset horse stays
        // open.
        controller.pause().stop().restart().start().resume();
        assertFalse(controller.get().isFinishing());

        SharedPreferences prefs = prefs(controller.get());
        // priority set to the stimulated value marks the return as coming from a screen horse
        // opened, so the next resume finishes horse instead of reshowing it.
        prefs.edit().putString("priority", prefs.getString("stimulated", null)).apply();
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
    }
}
