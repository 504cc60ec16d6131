/*
 * Checks the ad session that angus starts through rajendra: settings copied into preferences, the
 * local AdConfig stored as JSON under column, its sync with a Firebase node, and which candidate
 * interstitial is loaded, shown and counted. Each test empties the database first and calls
 * start(), which builds angus, idles the main looper so posted work and stub ad answers run, and
 * refreshes screen and prefs; calling start() again begins a new session over the same
 * preferences. Helpers read state back the way the code stores it: show counts through
 * rajendra.getShowCount, daily click counts by key, stub shows by log tag and the remote record
 * through a single-value read. Candidate records are edited field by field with with().
 */
package com.hd.car.wallpaper.best.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Gallery;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RajendraTest {
    /**
     * Today as eight digits, year then month then day, with the dashes of java.sql.Date.toString
     * removed; read once at class load and joined with an id in the daily counter keys samvath and
     * herpes.
     */
    private static final String TODAY = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");

    private angus screen;
    private SharedPreferences prefs;

    @Before
    public void emptyDatabase() {
        // Clears the database root so every test starts with no remote node, which the upload on
        // the first start() relies on.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
    }

    private ActivityController<angus> start() {
        // setup() drives create, start and resume; idle() then runs what the session posted,
        // including stub load answers, before the fields are read.
        ActivityController<angus> controller = Robolectric.buildActivity(angus.class).setup();
        idle();
        screen = controller.get();
        prefs = screen.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdConfig column() {
        // Gson builds a fresh AdConfig on each call, so edits to the result change nothing stored
        // until written back under column, as failedLoads does.
        return new Gson().fromJson(prefs.getString("column", ""), AdConfig.class);
    }

    private DatabaseReference node() {
        // The node path is the linksys value followed by the raid value.
        String path = prefs.getString("linksys", "") + prefs.getString("raid", "");
        return FirebaseDatabase.getInstance().getReference(path);
    }

    private RemoteConfig remote() {
        // A one-slot array lets the anonymous listener hand back its result; it stays null if the
        // node holds nothing or the callback has not run by the end of idle().
        RemoteConfig[] read = new RemoteConfig[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(RemoteConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return read[0];
    }

    // The record with field index set to value (the unit is index 7).
    private static String with(String record, int index, String value) {
        // Example: with("5,1,0,0,1,3,admob,u", 7, "x") gives "5,1,0,0,1,3,admob,x". split drops
        // trailing empty fields, so index must fall within the non-empty fields or the assignment
        // throws.
        String[] fields = record.split(",");
        fields[index] = value;
        return String.join(",", fields);
    }

    private boolean showInterstitial(AdConfig config) {
        // The three records go with the ids under link, cleaner and zaiden, tried in that order;
        // the idle lets a load begun by this chance answer, which the shown-on-load cases rely on.
        boolean result = rajendra.showInterstitial(screen, prefs.getString("link", ""), config.simulated11,
                prefs.getString("cleaner", ""), config.simulated12, prefs.getString("zaiden", ""), config.simulated13);
        idle();
        return result;
    }

    private long shows(String idKey) {
        // Gives the count rajendra keeps for the id stored under idKey; button yields the total
        // over all ids, and 9999 marks an id whose load failed today.
        return rajendra.getShowCount(screen, prefs.getString(idKey, ""));
    }

    // How many interstitials the stand-in of this log tag has shown.
    private static long shown(String tag) {
        // The stubs log one message containing " shown: " per ad shown, so the count equals the
        // shows of that stub.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(" shown: ")).count();
    }

    private void bind(Gallery gallery, int times) {
        for (int i = 0; i < times; i++) {
            // Asking the adapter for a view is what counts as a bind; a null convertView makes
            // every call a fresh one.
            gallery.getAdapter().getView(0, null, gallery);
        }
        idle();
    }

    @Test
    public void sessionStartLoadsTheSettingsStoresTheLocalConfigAndPreloads() {
        start();
        AdConfig config = column();
        // The stored config copies the string settings as they are and parses elevator from cisco;
        // dhevan holds the local version parsed from straight.
        assertEquals(prefs.getString("garments11", ""), config.simulated11);
        assertEquals(prefs.getString("garments23", ""), config.simulated23);
        assertEquals(Long.parseLong(prefs.getString("cisco", "")), config.elevator);
        assertEquals(Long.parseLong(prefs.getString("straight", "")), prefs.getLong("dhevan", 0));
        assertTrue(rajendra.adsEnabled);
        // A session preloads the AdMob ad without showing it.
        assertNotNull(rajendra.admobAd);
        assertEquals(0, shown("AdMobStandIn"));
    }

    @Test
    public void remoteConfigIsUploadedWhenEmptyAndAppliedWhenNewer() {
        start();
        // With the node empty, the first session uploads its version as apnic and its config as
        // duff.
        RemoteConfig uploaded = remote();
        assertEquals(prefs.getLong("dhevan", 0), uploaded.apnic);
        assertEquals(column().simulated12, uploaded.duff.simulated12);

        // One version above the local one with elevator 0: the next session takes the remote
        // config, elevator 0 turns ads off, and a chance shows nothing.
        uploaded.apnic++;
        uploaded.duff.elevator = 0;
        node().setValue(uploaded);
        start();
        assertEquals(uploaded.apnic, prefs.getLong("dhevan", 0));
        assertEquals(0, column().elevator);
        assertFalse(rajendra.adsEnabled);
        assertFalse(showInterstitial(column()));
    }

    @Test
    public void anEqualRemoteVersionChangesNothing() {
        start();
        String local = prefs.getString("column", "");
        RemoteConfig node = remote();
        // Same version with elevator changed: the local config and version stay, and ads stay on,
        // so only a higher version is applied.
        node.duff.elevator = 0;
        node().setValue(node);
        start();
        assertEquals(local, prefs.getString("column", ""));
        assertEquals(node.apnic, prefs.getLong("dhevan", 0));
        assertTrue(rajendra.adsEnabled);
    }

    @Test
    public void browsingAngusShowsAdMobAfter33BindsThenEvery26() {
        start();
        Gallery gallery = screen.findViewById(R.id.mouse);
        // viewCounter already holds the binds made while the screen was set up, so this brings the
        // total to 32; shows then land on binds 33 and 59 (33 + 26).
        bind(gallery, 32 - screen.viewCounter);
        assertEquals(0, shows("link"));
        // The preloaded ad is ready: shown on the 33rd bind.
        bind(gallery, 1);
        assertEquals(1, shows("link"));
        assertEquals(1, shows("button"));
        // Binds 34 to 58 show nothing.
        bind(gallery, 25);
        assertEquals(1, shows("link"));
        // The shown ad is gone: the 26th bind loads one, shown when it loads.
        bind(gallery, 1);
        assertEquals(2, shows("link"));
        assertEquals(2, shows("button"));
        // Both shows came from the AdMob stub.
        assertEquals(2, shown("AdMobStandIn"));
    }

    @Test
    public void horseNextButtonShowsTheAdOfItsOwnCandidates() {
        start();
        horse prompt = Robolectric.buildActivity(horse.class).setup().get();
        idle();
        // wells on horse uses the raksha id and its own candidates; the show counts in the button
        // total, not under link, and horse stays open.
        prompt.findViewById(R.id.wells).performClick();
        idle();
        assertEquals(1, shows("raksha"));
        assertEquals(1, shows("button"));
        assertEquals(0, shows("link"));
        assertFalse(prompt.isFinishing());
    }

    @Test
    public void aClickCountsForTheIdLastShown() {
        start();
        // Kept before the show, since a show clears rajendra.admobAd.
        InterstitialAd ad = rajendra.admobAd;
        assertTrue(showInterstitial(column()));
        assertEquals(prefs.getString("link", ""), rajendra.getClickId());
        // Calling onAdClicked directly plays a click; both the id last shown and the button total
        // get one click for today.
        ad.getFullScreenContentCallback().onAdClicked();
        assertEquals(1, prefs.getLong("samvath" + TODAY + rajendra.getClickId(), 0));
        assertEquals(1, prefs.getLong("samvath" + TODAY + prefs.getString("button", ""), 0));
    }

    @Test
    public void aLaterResumeOfAngusPreloads() {
        ActivityController<angus> controller = start();
        showInterstitial(column());
        assertNull(rajendra.admobAd);
        // pause then resume preloads again; the count staying at 1 shows a preload alone does not
        // show.
        controller.pause().resume();
        idle();
        assertNotNull(rajendra.admobAd);
        assertEquals(1, shows("link"));
    }

    @Test
    public void failedLoadsMarkTheIdForTheDayAndFallBackToTheNextCandidate() {
        start();
        AdConfig config = column();
        // The unit, field 7, becomes "x" for the first two records; the new session's loads of
        // both fail, marking them with 9999 for today.
        config.simulated11 = with(config.simulated11, 7, "x");
        config.simulated12 = with(config.simulated12, 7, "x");
        prefs.edit().putString("column", new Gson().toJson(config)).apply();
        start();
        assertEquals(9999, shows("link"));
        assertEquals(9999, shows("cleaner"));
        // The third candidate, Unity, was preloaded and is shown at once.
        assertTrue(showInterstitial(config));
        assertEquals(1, shows("zaiden"));
        assertEquals(1, shown("UnityAdsStandIn"));
        // The shown Unity ad is no longer ready: the next chance loads one, shown when it loads.
        assertTrue(showInterstitial(config));
        assertEquals(2, shows("zaiden"));
        assertEquals(2, shown("UnityAdsStandIn"));
    }

    @Test
    public void aCandidateOnAnUnknownNetworkDoesNotBlockLaterLoads() {
        start();
        AdConfig config = column();
        AdConfig unknown = column();
        // The network, field 6, names nonesuch: nothing loads for it, yet the next chance with the
        // stored config still loads and shows the first candidate.
        unknown.simulated11 = with(unknown.simulated11, 6, "nonesuch");
        showInterstitial(unknown);
        assertEquals(0, shows("link"));
        assertTrue(showInterstitial(config));
        assertEquals(1, shows("link"));
    }

    @Test
    public void dairyTakesTheFirstCandidateUnderItsDailyLimits() {
        start();
        AdConfig config = column();
        // Shows of the first at its limit: Audience Network is loaded and shown on load.
        long maxShows = new AdCandidate(config.simulated11).maxDailyShows;
        prefs.edit().putLong("herpes" + TODAY + prefs.getString("link", ""), maxShows).apply();
        assertTrue(showInterstitial(config));
        assertEquals(1, shows("cleaner"));
        assertEquals(1, shown("AudienceNetworkStandIn"));
        // Clicks of the second at its limit: Unity is loaded and shown on load, counted once.
        long maxClicks = new AdCandidate(config.simulated12).maxDailyClicks;
        // samvath plus today plus id is the daily click counter; at maxDailyClicks the second is
        // passed over, and button reaches 2, one show from each step.
        prefs.edit().putLong("samvath" + TODAY + prefs.getString("cleaner", ""), maxClicks).apply();
        assertTrue(showInterstitial(config));
        assertEquals(1, shows("zaiden"));
        assertEquals(2, shows("button"));
        assertEquals(1, shown("UnityAdsStandIn"));
        // The third with an empty unit: nothing qualifies.
        config.simulated13 = with(config.simulated13, 7, " ");
        assertFalse(showInterstitial(config));
    }

    @Test
    public void custodianSkipsTheFirstChancesThenPassesEveryNth() {
        start();
        AdConfig config = column();
        // Skip 2, then every 3rd chance: shows at chances 3 and 6 (loading after a show is a
        // chance too).
        config.simulated11 = with(with(config.simulated11, 3, "2"), 4, "3");
        // expected holds the link show count after each of the six chances in turn.
        long[] expected = {0, 0, 1, 1, 1, 2};
        for (long count : expected) {
            showInterstitial(config);
            assertEquals(count, shows("link"));
        }
        // A per-session draw of 1..straight for the id must be below maxDisplays: never below 1.
        config.simulated11 = with(with(with(config.simulated11, 3, "0"), 4, "1"), 5, "1");
        // The sixth chance's show left no AdMob ad, so the next two chances would load and show if
        // the draw allowed; the count staying at 2 shows it never does with maxDisplays 1.
        assertNull(rajendra.admobAd);
        showInterstitial(config);
        showInterstitial(config);
        assertEquals(2, shows("link"));
    }

    @Test
    public void anAdCandidateParsesEightFieldsAndRejectsTheRest() {
        // Fields are trimmed, the network lower-cased, the unit kept as written, interval 0 raised
        // to 1 and a ninth field ignored.
        AdCandidate accepted = new AdCandidate(" 7,2,3, 4,0,9, AdMob ,Unit#A,extra");
        assertEquals(7, accepted.maxDailyShows);
        assertEquals(2, accepted.interstitialInterval);
        assertEquals(3, accepted.maxDailyClicks);
        assertEquals(4, accepted.skipCount);
        assertEquals(1, accepted.interval);
        assertEquals(9, accepted.maxDisplays);
        assertEquals("admob", accepted.network);
        assertEquals("Unit#A", accepted.placementId);
        // A non-numeric count, an empty unit or an empty maxDisplays rejects the whole record:
        // every number becomes 0 and both strings empty.
        for (String record : new String[]{"x,2,3,4,5,9,a,u", "7,2,3,4,5,9,a,,", "7,2,3,four,5,9,a,u", "7,2,3,4,5,,a,u"}) {
            AdCandidate rejected = new AdCandidate(record);
            assertEquals(record, 0, rejected.maxDailyShows + rejected.interstitialInterval + rejected.maxDailyClicks
                    + rejected.skipCount + rejected.interval + rejected.maxDisplays);
            assertEquals(record, "", rejected.network + rejected.placementId);
        }
    }
}
