/*
 * Runs freed against the Firebase database, with the Play Services status controlled through
 * PlayServicesShadow. It covers how freed reconciles its stored config with the remote node, how
 * the ad flow runs, and how wallpapers are set, saved and shared. Tests usually start freed once
 * to fill the "hacked" preferences, publish a changed node built from the stored joystick config,
 * then start freed again to see whether the node was taken. The node's detainees value is compared
 * with colt to decide this. The countdown helper plays seating second by second and hands its
 * result code back to freed.
 */
package com.hd.car.wallpaper.best.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesShadow.class)
public class FreedTest {
    /**
     * Two unit ids; a test tells which ad was shown by the id that ends the last log message.
     */
    private static final String FIRST_UNIT = "ca-app-pub-1234567890123456/1111111111";
    private static final String SECOND_UNIT = "ca-app-pub-1234567890123456/2222222222";

    @Before
    public void setUp() {
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        // The status is a static field on the shadow, so a test that sets SERVICE_MISSING would
        // leak into the next test without this reset.
        PlayServicesShadow.status = ConnectionResult.SUCCESS;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hacked", Context.MODE_PRIVATE);
    }

    private static ActivityController<freed> start() {
        ActivityController<freed> controller = Robolectric.buildActivity(freed.class).setup();
        // Idles so that posted start-up work has run before the test looks at preferences or the
        // node.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static DatabaseReference node() {
        // The node path is connected followed by gates from freed's preferences, so freed must
        // have started before this is called.
        return FirebaseDatabase.getInstance().getReference(prefs().getString("connected", "") + prefs().getString("gates", ""));
    }

    // Sets the remote node as the operator would: the stored config with other deals or candidates.
    private static void publish(long detainees, String deals, String whom21, String whom22) {
        LegacyRemoteConfig wrapper = new LegacyRemoteConfig();
        wrapper.detainees = detainees;
        // Starts from the stored joystick config so that only the three edited fields differ.
        // joystick must already exist; for an empty string Gson returns null and the next line
        // throws.
        wrapper.carrera = new Gson().fromJson(prefs().getString("joystick", ""), devnath.class);
        wrapper.carrera.deals = deals;
        wrapper.carrera.whom21 = whom21;
        wrapper.carrera.whom22 = whom22;
        node().setValue(wrapper);
    }

    // maxShows,interval,maxClicks,skip,every,maxDisplays,network,unit on the AdMob network.
    private static String candidate(long interval, String unit) {
        // The interval argument becomes the number of seconds the countdown shows: candidate(3, u)
        // leads to a 3-second countdown and candidate(2, u) to a 2-second one.
        return "5," + interval + ",5,0,1,10," + prefs().getString("footnotes", "") + "," + unit;
    }

    // Plays the countdown screen the intent opens, second by second, and gives its result code.
    private static int countdown(Intent intent, long seconds) {
        // Built from the intent freed started, so the zinc and gaze extras are the ones the ad
        // flow set.
        seating screen = Robolectric.buildActivity(seating.class, intent).setup().get();
        assertEquals(prefs().getString("zinc", ""), ((TextView) screen.findViewById(R.id.zinc)).getText().toString());
        // The first tick ran in onCreate, so the full count shows before any time passes.
        assertEquals(String.valueOf(seconds), ((TextView) screen.findViewById(R.id.gaze)).getText().toString());
        for (int i = 0; i < seconds; i++) {
            // One idle per second; after the last one, the tick that finds zero has set RESULT_OK
            // and finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultCode();
    }

    private static String lastShown() {
        // Null until something has been logged under the tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdMobStandIn");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static String inclusiveText(Intent intent) {
        // Fails unless the intent targets inclusive.
        assertEquals(inclusive.class.getName(), intent.getComponent().getClassName());
        inclusive screen = Robolectric.buildActivity(inclusive.class, intent).setup().get();
        return ((TextView) screen.findViewById(R.id.hours)).getText().toString();
    }

    @Test
    public void startStoresTheLocalConfigAndUploadsItToTheEmptyNode() {
        start();
        SharedPreferences prefs = prefs();
        // stringent is stored as a string; after start, colt holds its parsed value.
        long stringent = Long.parseLong(prefs.getString("stringent", ""));
        assertEquals(stringent, prefs.getLong("colt", 0));
        devnath local = new Gson().fromJson(prefs.getString("joystick", ""), devnath.class);
        assertEquals(Long.parseLong(prefs.getString("cabins", "")), local.improving);
        for (String key : new String[]{"underway", "cumulative", "harmendra", "mpegs", "want", "syndicate", "hart", "ali"}) {
            // Each of the eight keys names a limit between 1 and stringent inclusive.
            long limit = prefs.getLong("compassion" + prefs.getString(key, ""), 0);
            assertTrue(limit >= 1 && limit <= stringent);
        }
        // A one-element array, so the anonymous listener can pass back what it read.
        LegacyRemoteConfig[] uploaded = new LegacyRemoteConfig[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                uploaded[0] = snapshot.getValue(LegacyRemoteConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is called on the main looper, so the looper must be idled before uploaded
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stringent, uploaded[0].detainees);
        // Compared as Gson JSON because devnath defines no equals.
        assertEquals(new Gson().toJson(local), new Gson().toJson(uploaded[0].carrera));
    }

    @Test
    public void startWithoutPlayServicesKeepsTheLocalConfig() {
        start();
        String local = prefs().getString("joystick", "");
        // A node one version newer with rusty as deals, the kind of node the version test below
        // shows being taken when Play Services are present.
        publish(prefs().getLong("colt", 0) + 1, prefs().getString("rusty", ""), "", "");
        // With Play Services missing, the second start leaves joystick unchanged and writes parody
        // as false.
        PlayServicesShadow.status = ConnectionResult.SERVICE_MISSING;
        start();
        assertEquals(local, prefs().getString("joystick", ""));
        assertFalse(prefs().getBoolean("parody", true));
    }

    @Test
    public void newerNodeLoadsTheFirstCandidateAfterItsCountdownAndPreloadsTheSecond() {
        start();
        // Empty deals, with the two candidates placed in whom21 and whom22.
        publish(prefs().getLong("colt", 0) + 1, "", candidate(3, FIRST_UNIT), candidate(2, SECOND_UNIT));
        ActivityController<freed> controller = start();
        freed screen = controller.get();
        // Right after start an ad is ready and one show is already counted under harmendra's key.
        assertTrue(AdManager.isAdReady(screen));
        String first = prefs().getString("harmendra", "");
        assertEquals(1, AdManager.getShowCount(screen, first));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Nothing is shown while the countdown is still running.
        assertNull(lastShown());
        // RESULT_OK from the countdown triggers the show of the first unit.
        shadowOf(screen).receiveResult(intent, countdown(intent, 3), null);
        assertTrue(lastShown().endsWith(FIRST_UNIT));

        // Destroying freed also releases the ready ad.
        controller.pause().stop().destroy();
        assertFalse(AdManager.isAdReady(screen));
    }

    @Test
    public void browsingAndResumingShowThePreloadedAdAfterItsCountdown() {
        start();
        // Only the second candidate is set, as whom22.
        publish(prefs().getLong("colt", 0) + 1, "", "", candidate(2, SECOND_UNIT));
        ActivityController<freed> controller = start();
        freed screen = controller.get();
        Gallery gallery = screen.findViewById(R.id.diffusion);
        // Sixteen getView calls, cycling through positions 0 to 2, bring the flow to its first
        // countdown.
        for (int i = 0; i < 16; i++) {
            gallery.getAdapter().getView(i % 3, null, gallery);
        }
        Intent intent = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(intent, countdown(intent, 2), null);
        assertTrue(lastShown().endsWith(SECOND_UNIT));
        assertFalse(AdManager.isAdReady(screen));

        // Pausing and resuming preloads again once the looper is idled.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isAdReady(screen));
        // Thirteen more getView calls reach the next countdown.
        for (int i = 0; i < 13; i++) {
            gallery.getAdapter().getView(i % 3, null, gallery);
        }
        intent = shadowOf(screen).getNextStartedActivity();
        seating backedOut = Robolectric.buildActivity(seating.class, intent).setup().get();
        // Backing out gives RESULT_CANCELED, so still only one ad is logged and the preload stays
        // ready.
        backedOut.onBackPressed();
        shadowOf(screen).receiveResult(intent, shadowOf(backedOut).getResultCode(), null);
        assertEquals(1, ShadowLog.getLogsForTag("AdMobStandIn").size());
        assertTrue(AdManager.isAdReady(screen));
    }

    @Test
    public void setWallpaperSetsThePreviewedOneAndOpensInclusive() throws Exception {
        freed screen = start().get();
        Gallery gallery = screen.findViewById(R.id.diffusion);
        // Index 2 is the green wallpaper; idling lets the preview pick up the new selection.
        gallery.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView preview = screen.findViewById(R.id.raised);
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(screen.getResources(), R.drawable.wallpaper_green)));

        // connor sets the previewed bitmap as the system wallpaper.
        screen.findViewById(R.id.connor).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(set.sameAs(BitmapFactory.decodeResource(screen.getResources(), R.drawable.wallpaper_green)));
        // lightly and pigment each become 1, and avoids is copied into hours, which inclusive then
        // shows.
        assertEquals(1, prefs().getLong("lightly", 0));
        assertEquals(1, prefs().getLong("pigment", 0));
        String avoids = prefs().getString("avoids", "");
        assertEquals(avoids, prefs().getString("hours", ""));
        assertEquals(avoids, inclusiveText(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void saveAsksForStorageAndSavesIntoDownloadsOnceGranted() throws Exception {
        freed screen = start().get();
        // firing starts a save, which first asks for the permission; hours stays empty until it is
        // granted.
        screen.findViewById(R.id.firing).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals("", prefs().getString("hours", ""));
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[n] is n times PERMISSION_GRANTED (0)
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        String hours = prefs().getString("hours", "");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // hours is frontgate followed by the file name, so cutting frontgate's length off leaves
        // the name inside Downloads.
        File saved = new File(downloads, hours.substring(prefs().getString("frontgate", "").length()));
        byte[] image = screen.getResources().openRawResource(R.drawable.wallpaper_red).readAllBytes();
        // The resource's raw bytes are written unchanged, byte for byte.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        // The saved path was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertEquals(1, prefs().getLong("assemblies", 0));
        assertEquals(hours, inclusiveText(shadowOf(screen).getNextStartedActivity()));

        // Saved again: the file holds the image once.
        screen.findViewById(R.id.firing).performClick();
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        // The file is the same as before, but assemblies counts both saves.
        assertEquals(2, prefs().getLong("assemblies", 0));
    }

    @Test
    public void shareOpensTheChooserWithTheCachedImage() throws Exception {
        // Granted before start, so share needs no permission round trip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        freed screen = start().get();
        screen.findViewById(R.id.chromium).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri's authority is the package name, and opening it through the content resolver
        // gives back a decodable image.
        assertEquals(screen.getPackageName(), uri.getAuthority());
        try (InputStream image = screen.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(image));
        }
    }

    @Test
    public void versionComparisonFetchesOnlyAnotherVersionAndKeeps999() {
        start();
        String debug = prefs().getString("rusty", "");
        long fetched = prefs().getLong("colt", 0) + 1;
        // One above the stored version, with rusty as deals: taken, so colt is updated and parody
        // is true.
        publish(fetched, debug, "", "");
        start();
        assertEquals(fetched, prefs().getLong("colt", 0));
        assertTrue(prefs().getBoolean("parody", false));

        String release = prefs().getString("shampoo", "");
        // Neither 999 nor the current version is taken: colt, the stored deals and parody all stay
        // as they were.
        for (long kept : new long[]{999, fetched}) {
            publish(kept, release, "", "");
            start();
            assertEquals(fetched, prefs().getLong("colt", 0));
            assertEquals(debug, new Gson().fromJson(prefs().getString("joystick", ""), devnath.class).deals);
            assertTrue(prefs().getBoolean("parody", false));
        }

        // A lower version also counts as a different one and is taken: colt drops to it, the
        // release deals are stored and parody becomes false.
        publish(fetched - 2, release, "", "");
        start();
        assertEquals(fetched - 2, prefs().getLong("colt", 0));
        assertEquals(release, new Gson().fromJson(prefs().getString("joystick", ""), devnath.class).deals);
        assertFalse(prefs().getBoolean("parody", true));
    }
}
