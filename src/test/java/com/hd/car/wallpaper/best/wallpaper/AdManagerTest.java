/*
 * Drives the static AdManager against a started freed screen and checks the result in two ways:
 * the last message logged under each network's tag shows which placement was displayed, and
 * getShowCount and getClickCount show how the flow counted it. setUp clears the database and
 * starts freed so that the "hacked" preferences hold the keys and network names the tests read
 * back. Each test picks a network with setNetwork before loading. AdManager keeps static state
 * between calls, so the order of load, preload, readiness check and enterAdFlow inside a test
 * matters.
 */
package com.hd.car.wallpaper.best.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private freed screen;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Empties the database root so no node left by an earlier test reaches freed's start.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        screen = Robolectric.buildActivity(freed.class).setup().get();
        // Lets freed's posted start-up work finish before any preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        prefs = screen.getSharedPreferences("hacked", Context.MODE_PRIVATE);
    }

    /**
     * Idles the looper first so that queued show calls have logged. Returns null when nothing has
     * been logged under the tag.
     */
    private static String lastShown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void audienceNetworkShowsLoadedAdsPreloadsForTheFlowAndDestroys() {
        String key = prefs.getString("mpegs", "");
        AdManager.setNetwork(prefs.getString("worst", ""));
        // On this network loadAd shows the placement directly; the last log line ends with its id.
        AdManager.loadAd("123_456", screen, 2L, key);
        assertTrue(lastShown("AudienceNetworkStandIn").endsWith("123_456"));

        AdManager.preloadAd("123_789", screen, key);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isAdReady(screen));
        // With 0 the flow shows the preloaded ad without waiting for a countdown result, counts
        // one show and uses up the ready ad.
        AdManager.enterAdFlow(screen, 0, key);
        assertTrue(lastShown("AudienceNetworkStandIn").endsWith("123_789"));
        assertEquals(1, AdManager.getShowCount(screen, key));
        assertFalse(AdManager.isAdReady(screen));

        AdManager.preloadAd("123_789", screen, key);
        shadowOf(Looper.getMainLooper()).idle();
        // destroyAds drops the preload that was still waiting, so readiness turns false again.
        AdManager.destroyAds(screen);
        assertFalse(AdManager.isAdReady(screen));
    }

    @Test
    public void unityShowsTheLoadedPlacementWhenReadyAndThePreloadedOneAfterTheCountdown() {
        String key = prefs.getString("harmendra", "");
        AdManager.setNetwork(prefs.getString("elder", ""));
        AdManager.loadAd("4321#jobLoaded", screen, 2L, key);
        // A readiness check while the load is pending must not lose the loaded placement.
        AdManager.isAdReady(screen);
        assertTrue(lastShown("UnityAdsStandIn").endsWith("jobLoaded"));
        // On this network a load is counted as a click, not a show.
        assertEquals(1, AdManager.getClickCount(screen, key));

        AdManager.preloadAd("4321#jobPreloaded", screen, key);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isAdReady(screen));
        // With 2 the flow starts seating first and shows nothing until RESULT_OK comes back from
        // it.
        AdManager.enterAdFlow(screen, 2, key);
        Intent countdown = shadowOf(screen).getNextStartedActivity();
        assertEquals(seating.class.getName(), countdown.getComponent().getClassName());
        shadowOf(screen).receiveResult(countdown, Activity.RESULT_OK, null);
        assertTrue(lastShown("UnityAdsStandIn").endsWith("jobPreloaded"));
        // After the countdown there is one show, a second click, and the preload is used up.
        assertEquals(1, AdManager.getShowCount(screen, key));
        assertEquals(2, AdManager.getClickCount(screen, key));
        assertFalse(AdManager.isAdReady(screen));

        // A load of a placement that is ready already shows it at once.
        AdManager.preloadAd("4321#jobReady", screen, key);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.loadAd("4321#jobReady", screen, 2L, key);
        assertTrue(lastShown("UnityAdsStandIn").endsWith("jobReady"));
    }

    @Test
    public void anUnknownNetworkIsToastedOnTheCheckedScreenBeforeAnyAdFlow() throws Exception {
        prefs.edit().putBoolean("parody", true).commit();
        // setNetwork accepts an unknown name; only the readiness check below reports it.
        AdManager.setNetwork("nonesuch");
        AdManager.preloadAd("4321#none", screen, "none");
        // As in a new process: no ad flow has given AdManager a context of its own yet.
        Field flowContext = AdManager.class.getDeclaredField("applicationContext");
        flowContext.setAccessible(true);
        // With the static context cleared, isAdReady has only the screen passed to it to show its
        // toast on.
        flowContext.set(null, null);
        assertFalse(AdManager.isAdReady(screen));
        // The toast text is the string freed stored under rival.
        assertEquals(prefs.getString("rival", ""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unityIdsSplitIntoGameAndPlacementAtTheirOnlyHash() {
        String key = prefs.getString("harmendra", "");
        AdManager.setNetwork(prefs.getString("elder", ""));
        // An empty placement, no hash, and two hashes are all refused, and nothing is logged.
        for (String malformed : new String[]{"4321#", "4321", "4321#split#twice"}) {
            AdManager.loadAd(malformed, screen, 0L, key);
        }
        assertNull(lastShown("UnityAdsStandIn"));
        AdManager.loadAd("4321#split", screen, 0L, key);
        assertTrue(lastShown("UnityAdsStandIn").endsWith("split"));
    }

    @Test
    public void shouldShowAdSkipsThenShowsEveryIntervalBelowTheDisplayLimit() {
        StringBuilder shown = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            // Of nine calls with 2, 3 and 1, only calls 3, 6 and 9 return true.
            if (AdManager.shouldShowAd(screen, "schedule", 2L, 3L, 1L)) {
                shown.append(call);
            }
        }
        assertEquals("369", shown.toString());

        String key = prefs.getString("underway", "");
        long limit = prefs.getLong("compassion" + key, 0);
        // The last argument must exceed the count stored under compassion plus the key: an equal
        // value refuses and one more allows.
        assertFalse(AdManager.shouldShowAd(screen, key, 0L, 1L, limit));
        assertTrue(AdManager.shouldShowAd(screen, key, 0L, 1L, limit + 1));
    }
}
