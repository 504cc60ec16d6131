/*
 * Runs interstitial ads from three networks: Google Mobile Ads, Audience Network and Unity Ads.
 * All settings and counters live in the "avenuesconrad" SharedPreferences. The calls must come in
 * this order. First, loadPreferencesFromRaw decodes a raw resource into those prefs. Next,
 * startSession calls init, which sets empty, draws a random "taranga" value per id and seeds the
 * local config. It then runs applyConfig, which decides adsEnabled and preloads one ad, while
 * Firebase may later replace the config. showInterstitial and preloadAd pick the first of three
 * candidates still under today's show and click limits, loadAd runs one load at a time, and
 * showLoadedAd shows the ad and bumps the day counters. Every field is static, so all callers and
 * callbacks share one state.
 */
package com.hd.car.wallpaper.best.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class rajendra {
    /**
     * Network id read from pref "lochan" in init. Each candidate's network string is compared with
     * unityNetwork, admobNetwork ("haven") and facebookNetwork ("immersion") to pick a branch.
     */
    private static String unityNetwork;
    /**
     * currentActivity is what the ad callbacks use for prefs and toasts, and showInterstitial,
     * loadAd and isAdReady each replace it. loadActivity is passed to the network load calls.
     * syncActivity serves the Firebase callbacks that arrive after startSession returns.
     */
    private static Activity currentActivity, loadActivity, syncActivity;
    /**
     * clickId is set by showLoadedAd, and each click callback bumps today's click count under it.
     */
    private static String facebookNetwork, clickId;
    /**
     * Set only in startSession when the network is up. uploadLocalConfig and fetchRemoteConfig
     * call it without a null check, so they are reached only from startSession's listener.
     */
    private static FirebaseDatabase database;
    /**
     * The arguments of the last preloadAd call. The load-failure handlers replay them so the next
     * candidate is tried after one is marked exhausted.
     */
    private static String preloadFirstId, preloadSecondId, preloadThirdId, preloadFirstConfig, preloadSecondConfig, preloadThirdConfig;
    /**
     * Passed from startSession to the preload in applyConfig, and also used when fetchRemoteConfig
     * reapplies the config.
     */
    private static boolean showOnLoad;
    /**
     * Assigned in loadAd and read in its unknown-network branch to fetch the "decision" message.
     */
    private static SharedPreferences prefs;
    private static String admobNetwork;
    /**
     * loadCount is reset to 0 by init and incremented per loadAd; isAdReady treats 0 as nothing
     * loaded. ringing is parsed from pref "ringing" in init.
     */
    private static int loadCount, ringing;
    /**
     * The current Audience Network ad. It is nulled at the start of each load, on click, on
     * dismiss and on error.
     */
    private static InterstitialAd facebookAd;
    private static AdRequest adRequest;
    /**
     * The loaded Google ad. It is set in onAdLoaded and nulled when a load starts, when the ad
     * shows or when a load fails.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    /**
     * loading guards against overlapping loads. showing blocks a second show until a network
     * callback clears it. showErrors turns on error toasts. showWhenLoaded tells load callbacks to
     * show at once. admobLoaded and unityReady are the ready flags that isAdReady reads.
     */
    private static boolean admobLoaded, showErrors, loading, showWhenLoaded, unityReady, showing;
    /**
     * Rolled in applyConfig on each run. When false, showInterstitial and preloadAd return false
     * before touching any counter.
     */
    public static boolean adsEnabled;
    /**
     * loadingCandidate is the candidate of the running load. The callbacks read its skipCount,
     * interval and maxDisplays to run the skip schedule.
     */
    private static AdCandidate chosen, loadingCandidate, preloadCandidate;
    /**
     * loadNetwork, loadPlacementId and loadId describe the last load that started; isAdReady
     * matches against the first two. errorSuffix, from pref "entered", is appended to logged
     * errors.
     */
    private static String loadPlacementId, loadNetwork, loadId, errorSuffix;
    /**
     * Versions compared in startSession: a remote version above the local one triggers
     * fetchRemoteConfig.
     */
    private static Long localVersion, remoteVersion;
    /**
     * Application contexts kept for toasts, so a toast can still be built after the activity has
     * gone.
     */
    private static Context loadContext, showContext;
    /**
     * Parsed from pref "straight" in init. It is the version written with any locally built
     * config, both to prefs and to the database.
     */
    private static long configVersion;
    /**
     * numberDefault, from pref "dimensions", is the fallback when "straight" or "ringing" is
     * missing. If it is empty too, the parse in init throws.
     */
    private static String preloadId, numberDefault;
    /**
     * unityGameId and unityPlacementId are split from a "gameId#placementId" unit string in
     * loadAd. Both are reset to "" before each split.
     */
    private static String unityPlacementId = "";
    private static String unityGameId = "";
    /**
     * Non-null only after loadAd parsed a Unity unit. isAdReady reports a Unity ad as not ready
     * while it is null.
     */
    private static IUnityAdsShowListener unityShowListener;
    /**
     * The id that the candidate chosen by the last showInterstitial is counted under.
     */
    private static String chosenId;
    /**
     * Null until init runs; used as the default for getString.
     */
    private static String empty;


    /**
     * Builds the default config from the "garments" and related prefs, stores it as JSON in
     * "column" and stores version configVersion in "dhevan". "cisco", "fats", "toolbox" and
     * "balwant" must hold numbers, else parseLong throws.
     */
    private static void saveConfigLocally(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        AdConfig config = new AdConfig();
        config.simulated15 = prefs.getString("garments15", "");
        // butterfly is always 0 in a config built here, and uploadLocalConfig does the same.
        config.butterfly = 0L;
        config.simulated36 = prefs.getString("garments36", "");
        config.simulated23 = prefs.getString("garments23", "");
        config.simulated31 = prefs.getString("garments31", "");
        config.simulated13 = prefs.getString("garments13", "");
        config.simulated21 = prefs.getString("garments21", "");
        // elevator becomes the percent chance that applyConfig rolls against. A missing "cisco"
        // gives parseLong(""), which throws NumberFormatException.
        config.elevator = Long.parseLong(prefs.getString("cisco", empty));
        config.simulated11 = prefs.getString("garments11", "");
        config.simulated34 = prefs.getString("garments34", "");
        config.machines = prefs.getString("joseph", empty);
        config.simulated35 = prefs.getString("garments35", "");
        config.simulated16 = prefs.getString("garments16", "");
        config.simulated12 = prefs.getString("garments12", "");
        config.tickets = Long.parseLong(prefs.getString("fats", empty));
        config.shadab = Long.parseLong(prefs.getString("toolbox", empty));
        config.specific = prefs.getString("arrived", empty);
        config.simulated24 = prefs.getString("garments24", "");
        config.simulated32 = prefs.getString("garments32", "");
        config.simulated33 = prefs.getString("garments33", "");
        config.hague = prefs.getString("forces", empty);
        config.simulated14 = prefs.getString("garments14", "");
        config.simulated22 = prefs.getString("garments22", "");
        config.positive = Long.parseLong(prefs.getString("balwant", empty));
        config.simulated25 = prefs.getString("garments25", "");
        config.bnet = prefs.getString("enacted", empty);
        config.simulated26 = prefs.getString("garments26", "");

        Gson gson = new Gson();
        // Gson writes AdConfig's fields as JSON, and applyConfig reads the JSON back into the same
        // class.
        String json = gson.toJson(config);

        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Storing configVersion under "dhevan" makes later runs read it as the local version. If
        // configVersion is 0, the version stays 0 and this seeding repeats on every start.
        prefsEditor.putLong("dhevan", configVersion);
        prefsEditor.putString("column", json);
        prefsEditor.apply();
    }

    /**
     * Loads settings from res/raw/pushing into the "avenuesconrad" prefs. init parses some of
     * these values as numbers, so this must run first. Only IOException is caught; bad hex in the
     * resource throws NumberFormatException out of here.
     */
    public static void loadPreferencesFromRaw(Activity activity) {
        BufferedReader reader = null;
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        try {
            // The resource holds hex text that solar turns into lines of quoted keys and values.
            InputStream raw = activity.getResources().openRawResource(R.raw.pushing);
            reader = new BufferedReader(new InputStreamReader(raw));
            int length;
            // available() sizes the buffer, and one read call fills it with the decoded chars.
            length = raw.available();
            char[] buffer = new char[length];
            reader.read(buffer);
            reader.close();
            String text = new String(buffer);
            String BHO = "com.hd.car.wallpaper.best.wallpapergoogle";
            String enemy = "repapllaw.tseb.repapllaw.rac.dh.moc";
            // advise mixes the two constant strings into a hex key string. solar then XORs each
            // hex pair of the text with that key.
            text = solar(text, advise(BHO, enemy));
            SharedPreferences.Editor editor = prefs.edit();
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // A line is split on double quotes. For a line like "a":"b", the parts are empty,
                // a, colon, b, so parts[1] is the key and parts[3] the value.
                String[] parts = lines[i].split("\"");
                // Lines with fewer than four parts hold no quoted pair and are skipped. A
                // duplicate key keeps the last value read.
                if (parts.length > 3) {
                    String key = parts[1];
                    String value = parts[3];
                    editor.putString(key, value);
                }
            }
            // apply updates the in-memory prefs at once and writes to disk later, so init can read
            // these values right after this returns.
            editor.apply();
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }

    /**
     * Today's show count for the id, stored under "herpes" + date digits + id.
     * java.sql.Date prints yyyy-mm-dd in the default time zone, so the key changes at local
     * midnight and counts restart at 0. Nothing here removes the keys of earlier days.
     */
    public static long getShowCount(Activity activity, String id) {
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String today = new Date(System.currentTimeMillis()).toString();
        if (today == null) {
            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            today = myDateFormat.format(new java.util.Date());
        }
        String dayKey = "herpes" + today.replace("-", "");
        String key = dayKey + id;
        // An id with no shows today reads as 0.
        return prefs.getLong(key, 0);
    }

    /**
     * Starts a session once the prefs hold settings. showOnLoad is kept as the show-on-load flag
     * for preloads. localVersion is the local config version: the "dhevan" pref when "column" holds
     * config, else configVersion after saveConfigLocally seeds it.
     */
    public static void startSession(Activity activity, boolean showOnLoad) {
        // init comes first because the empty check below calls equals on text, which fails while
        // empty is still null.
        init(activity);
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        rajendra.showOnLoad = showOnLoad;
        localVersion = 0L;
        String text = prefs.getString("column", empty);
        // Kept for the Firebase callbacks, which run after this method has returned.
        rajendra.syncActivity = activity;
        if (!text.equals(empty))
            localVersion = prefs.getLong("dhevan", 0L);
        if (localVersion == 0L) {
            saveConfigLocally(activity);
            localVersion = configVersion;
        }

        // The local config is applied before any network check, so ads can preload offline.
        applyConfig(activity);
        if (isNetworkAvailable(activity)) {

            try {
                remoteVersion = null;
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String link = prefs.getString("linksys", empty);
                // The database path is pref "linksys" followed by pref "raid". uploadLocalConfig
                // and fetchRemoteConfig build the same path.
                DatabaseReference versionRef = database.getReference(link + prefs.getString("raid", empty));
                // The "apnic" child holds the remote version, which uploadLocalConfig writes as
                // configVersion.
                versionRef.child("apnic").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        remoteVersion = dataSnapshot.getValue(Long.class);
                        // An empty remote version is filled by uploading the local config at
                        // version configVersion.
                        if (remoteVersion == null) {
                            uploadLocalConfig(syncActivity);
                            remoteVersion = configVersion;
                        }
                        // With local 3 and remote 5, the remote config is fetched. With equal
                        // versions or an older remote, the local config stays.
                        if (remoteVersion > localVersion) {
                            fetchRemoteConfig(syncActivity);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (showErrors) {
                            Toast.makeText(syncActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                if (showErrors) {
                    Toast.makeText(syncActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Shows the loaded ad of the given network. Before showing, it bumps today's show counts for
     * loadId (the id from the last load) and for the id in "button"; showInterstitial and preloadAd
     * check these counts against their limits. The id is stored in clickId, the id that clicks are
     * counted under.
     */
    private static void showLoadedAd(Activity activity, String network, String id) {
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        rajendra.clickId = id;

        try {
            // Pref "shelving" is copied to "priority" on every attempt that finds an ad, even when
            // the showing guard then returns early.
            String priority = prefs.getString("shelving", empty);
            if (network.equals(admobNetwork)) {
                if (admobAd != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("priority", priority);
                    edit.apply();
                    // Two calls before any callback clears showing produce one show and one count.
                    // The second returns after the priority write.
                    if (showing)
                        return;
                    showing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String today = new Date(System.currentTimeMillis()).toString();
                    if (today == null) {
                        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        today = myDateFormat.format(new java.util.Date());
                    }
                    String dayKey = "herpes" + today.replace("-", "");
                    String key = dayKey + loadId;
                    // Today's count for loadId goes up before the ad is shown. With 2 shows, the
                    // count becomes 3, and it stays 3 if the show then fails.
                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                    // This second counter is keyed by the id in pref "button", so it grows on
                    // every show made here, whatever the id.
                    key = dayKey + prefs.getString("button", empty);
                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                    editor.apply();

                    // showing stays true until the full-screen callback reports a dismiss or a
                    // failure to show.
                    admobAd.show(activity);
                }
            } else if (network.equals(facebookNetwork)) {
                if (facebookAd != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("priority", priority);
                    edit.apply();
                    if (showing)
                        return;
                    showing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String today = new Date(System.currentTimeMillis()).toString();
                    if (today == null) {
                        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        today = myDateFormat.format(new java.util.Date());
                    }
                    String dayKey = "herpes" + today.replace("-", "");
                    String key = dayKey + loadId;
                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                    key = dayKey + prefs.getString("button", empty);
                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                    editor.apply();

                    // showing is cleared by onInterstitialDisplayed, onLoggingImpression,
                    // onInterstitialDismissed, a click or an error.
                    facebookAd.show();
                }

            } else if (network.equals(unityNetwork)) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("priority", priority);
                edit.apply();
                if (showing)
                    return;
                showing = true;
                SharedPreferences.Editor editor = prefs.edit();
                String today = new Date(System.currentTimeMillis()).toString();
                if (today == null) {
                    SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    today = myDateFormat.format(new java.util.Date());
                }
                String dayKey = "herpes" + today.replace("-", "");
                String key = dayKey + loadId;
                editor.putLong(key, prefs.getLong(key, 0) + 1);
                key = dayKey + prefs.getString("button", empty);
                editor.putLong(key, prefs.getLong(key, 0) + 1);
                editor.apply();
                // The Unity ad is shown by placement unityPlacementId with no check here that a
                // load finished.
                UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
            } else {
                // Reached when network matches none of the three network ids.
                if (showErrors)
                    Toast.makeText(showContext, prefs.getString("decision", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Logged under tag "amsterdam". The caller is not told; showInterstitial has already
            // chosen to return true.
            Log.e("amsterdam", e.getMessage());
            if (showErrors)
                Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must run before the rest of this class: it sets empty to "", the default for almost
     * every getString here, which is null until then. It also resets the loading, showing and
     * debug flags for a new session.
     */
    public static void init(Activity activity) {
        // The completion listener does nothing, and loads are not held back until initialization
        // ends.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AudienceNetworkAds.initialize(activity);
        empty = "";
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        // "dimensions" supplies the fallback for the numeric prefs "straight" and "ringing" below.
        numberDefault = prefs.getString("dimensions", empty);
        // "straight" is parsed twice: as the int range for the draws and as the long
        // configVersion. nextInt throws IllegalArgumentException when the range is 0 or less.
        int range = Integer.parseInt(prefs.getString("straight", numberDefault));
        configVersion = Long.parseLong(prefs.getString("straight", numberDefault));
        // The ids of the eighteen placements. Each gets a fresh "taranga" draw per session, which
        // shouldSkipAd compares with maxDisplays.
        String angryId = prefs.getString("angry", empty);
        String carbonateId = prefs.getString("carbonate", empty);
        String injuryId = prefs.getString("injury", empty);
        String engravedId = prefs.getString("engraved", empty);
        String opennessId = prefs.getString("openness", empty);
        String alleId = prefs.getString("alle", empty);
        String cleanerId = prefs.getString("cleaner", empty);
        String amigaId = prefs.getString("amiga", empty);
        String paymentId = prefs.getString("payment", empty);
        String sketchesId = prefs.getString("sketches", empty);
        String zaidenId = prefs.getString("zaiden", empty);
        String fuckinId = prefs.getString("fuckin", empty);
        String vigorousId = prefs.getString("vigorous", empty);
        String linkId = prefs.getString("link", empty);
        String warmId = prefs.getString("warm", empty);
        String debitId = prefs.getString("debit", empty);
        String rakshaId = prefs.getString("raksha", empty);
        String indraneelId = prefs.getString("indraneel", empty);
        // A new session starts with no load running, no show pending, ads on and error toasts off,
        // until applyConfig decides otherwise.
        loading = false;
        adsEnabled = true;
        showing = false;
        showErrors = false;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("parish", 0L);
        editor.putLong("vancouver", 0L);
        editor.putLong("shrubs", 0L);
        Random random = new Random();
        // Each draw falls in 1..range; with range 5, each id gets a value from 1 to 5.
        int draw = random.nextInt(range) + 1;
        // With range 5 and maxDisplays 3, this id can show this session only if it drew 1 or 2, a
        // chance of 2 in 5.
        editor.putLong("taranga" + vigorousId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + injuryId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + angryId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + zaidenId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + debitId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + alleId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + paymentId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + warmId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + linkId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + amigaId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + rakshaId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + carbonateId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + opennessId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + cleanerId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + engravedId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + fuckinId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + sketchesId, draw);
        draw = random.nextInt(range) + 1;
        editor.putLong("taranga" + indraneelId, draw);
        editor.apply();
        // Reset so isAdReady reports nothing ready until a load starts in this session.
        loadCount = 0;

        errorSuffix = prefs.getString("entered", empty);
        unityNetwork = prefs.getString("lochan", empty);
        admobNetwork = prefs.getString("haven", empty);

        String ringingText = prefs.getString("ringing", numberDefault);
        // Integer.parseInt throws NumberFormatException when "ringing" and "dimensions" both lack
        // a number.
        ringing = Integer.parseInt(ringingText);

        facebookNetwork = prefs.getString("immersion", empty);

        localVersion = 0L;
        String text = prefs.getString("column", empty);
        // Same version seeding as in startSession.
        if (!text.equals(empty))
            localVersion = prefs.getLong("dhevan", 0L);
        if (localVersion == 0L) {
            saveConfigLocally(activity);
            localVersion = configVersion;
        }
    }

    /**
     * Applies the stored config: it decides whether ads run this session and whether errors are
     * toasted, then preloads one ad. "column" must hold JSON, because Gson returns null for an
     * empty string and the field reads below would throw. init and fetchRemoteConfig both write it
     * before calling here.
     */
    private static void applyConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String text = prefs.getString("column", empty);
        Gson gson = new Gson();
        // A config stored with missing fields leaves them null, and config.bnet.equals below would
        // then throw.
        AdConfig config = gson.fromJson(text, AdConfig.class);
        // roll is 1..100, so elevator acts as a percent chance that ads run this session: 30
        // turns them on in about 30% of runs, 0 never, 100 or more always.
        int roll = new Random().nextInt(100) + 1;
        if (roll > config.elevator)
            adsEnabled = false;
        else
            adsEnabled = true;
        String forwards = prefs.getString("forwards", empty);
        // Toasts are turned on only when the config's bnet equals pref "forwards", so a fetched
        // remote config can switch them on or off.
        if (config.bnet.equals(forwards)) {
            showErrors = true;
        } else {
            showErrors = false;
        }
        // The ids under "link", "cleaner" and "zaiden" are paired with the config strings
        // simulated11, simulated12 and simulated13 as the three preload candidates.
        String zaidenId = prefs.getString("zaiden", empty);
        String linkId = prefs.getString("link", empty);
        String cleanerId = prefs.getString("cleaner", empty);
        // A preload; showOnLoad decides whether the ad is shown as soon as it loads.
        preloadAd(activity, linkId, config.simulated11, cleanerId, config.simulated12, zaidenId, config.simulated13, showOnLoad);
    }

    /**
     * Uploads the same config saveConfigLocally builds, at version configVersion. setValue replaces
     * the whole node at that path. It needs database, so it is only called after startSession has
     * set up Firebase.
     */
    private static void uploadLocalConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        AdConfig config = new AdConfig();
        config.simulated34 = prefs.getString("garments34", "");
        config.specific = prefs.getString("arrived", empty);
        config.simulated11 = prefs.getString("garments11", "");
        config.simulated32 = prefs.getString("garments32", "");
        config.simulated31 = prefs.getString("garments31", "");
        config.simulated21 = prefs.getString("garments21", "");
        config.simulated12 = prefs.getString("garments12", "");
        config.machines = prefs.getString("joseph", empty);
        config.shadab = Long.parseLong(prefs.getString("toolbox", empty));
        config.bnet = prefs.getString("enacted", empty);
        config.simulated33 = prefs.getString("garments33", "");
        config.hague = prefs.getString("forces", empty);
        config.butterfly = 0L;
        config.simulated16 = prefs.getString("garments16", "");
        config.simulated15 = prefs.getString("garments15", "");
        config.simulated36 = prefs.getString("garments36", "");
        config.simulated24 = prefs.getString("garments24", "");
        config.simulated14 = prefs.getString("garments14", "");
        config.simulated25 = prefs.getString("garments25", "");
        config.simulated23 = prefs.getString("garments23", "");
        config.simulated26 = prefs.getString("garments26", "");
        config.positive = Long.parseLong(prefs.getString("balwant", empty));
        config.elevator = Long.parseLong(prefs.getString("cisco", empty));
        config.simulated35 = prefs.getString("garments35", "");
        config.tickets = Long.parseLong(prefs.getString("fats", empty));
        config.simulated13 = prefs.getString("garments13", "");
        config.simulated22 = prefs.getString("garments22", "");

        // apnic carries the version and duff the config. startSession reads apnic, and
        // fetchRemoteConfig reads both.
        RemoteConfig node = new RemoteConfig();
        node.apnic = configVersion;
        node.duff = config;

        String link = prefs.getString("linksys", empty);
        DatabaseReference configRef = database.getReference(link + prefs.getString("raid", empty));
        // setValue runs asynchronously, and no completion listener is attached.
        configRef.setValue(node);
    }


    /**
     * Decodes hex text: each two hex digits form a number, XORed with the key char at half that
     * index. The key is doubled until it is at least half the input's length. With input "03" and
     * key "A" (65), 3 ^ 65 is 66, giving "B". An odd input length or a non-hex pair throws.
     */
    private static String solar(String input, String key) {
        StringBuilder sb = new StringBuilder();
        // Doubling the key makes key.charAt(i / 2) valid for every pair. A 1-char key for 6 hex
        // digits grows to 2, then 4.
        while (key.length() < input.length() / 2) {
            key += key;
        }
        for (int i = 0; i < input.length(); i = i + 2) {
            String st = input.substring(i, i + 2);
            int ia = Integer.parseInt(st, 16);
            int ib = key.charAt(i / 2);
            int ic = ia ^ ib;
            sb.append(Character.toString((char) ic));
        }
        return sb.toString();
    }

    /**
     * Decides whether this chance to show for the id must be skipped; false means show. The
     * "ensuring" counter it bumps has no date in its key, so the spacing carries across sessions
     * and days.
     */
    private static Boolean shouldSkipAd(Activity activity, String id, Long skipCount, Long interval, Long maxDisplays) {
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Keyed by id alone, so ids used on several screens share one schedule.
        String countKey = "ensuring" + id;
        long count = prefs.getLong(countKey, 0);
        count = count + 1;
        editor.putLong(countKey, count);
        editor.apply();

        Boolean skip = true;
        String displayKey = "taranga" + id;
        // The session draw from init; applyConfig, startSession and init never write it elsewhere.
        Long displays = prefs.getLong(displayKey, 0);
        // The counter is bumped on every call. The first `skipCount` calls are skipped, then every
        // `interval`-th call passes. With skipCount 2 and interval 3, calls 3, 6 and 9 return
        // false. A zero interval throws ArithmeticException, and a null argument throws on
        // unboxing.
        Long offset = count - skipCount - 1;
        // A show also needs the "taranga" value for the id to be below maxDisplays. A missing value
        // reads as 0.
        if (count > skipCount && offset % interval == 0 && displays < maxDisplays) {
            skip = false;
        }
        return skip;
    }

    /**
     * Tries to show an interstitial. Candidates are tried in order: (firstId, firstConfig),
     * (secondId, secondConfig), (thirdId, thirdConfig), each a network id plus a config string
     * parsed into an AdCandidate. The first with a non-empty placementId, today's shows below
     * maxDailyShows and today's clicks below maxDailyClicks is used. Returns false when ads are
     * off, no candidate qualifies or the skip schedule says no.
     */
    public static boolean showInterstitial(Activity activity, String firstId, String firstConfig, String secondId, String secondConfig, String thirdId, String thirdConfig) {
        rajendra.currentActivity = activity;
        // Null configs become "" so each AdCandidate is built from a string.
        if (firstConfig == null) {
            firstConfig = "";
        }
        AdCandidate first = new AdCandidate(firstConfig);
        if (secondConfig == null) {
            secondConfig = "";
        }
        AdCandidate second = new AdCandidate(secondConfig);
        if (thirdConfig == null) {
            thirdConfig = "";
        }
        AdCandidate third = new AdCandidate(thirdConfig);
        // Set once per session by applyConfig.
        if (adsEnabled == false)
            return false;
        long shows;
        long clicks;
        shows = getShowCount(activity, firstId);
        clicks = getClickCount(activity, firstId);
        chosen = null;
        // Reset to a single space, so chosenId never keeps the previous call's id when no
        // candidate qualifies.
        chosenId = " ";
        // If the first candidate has maxDailyShows 5 and has shown 5 times today, 5 < 5 fails and
        // the second candidate is checked.
        if (!first.placementId.equals("") && shows < first.maxDailyShows && clicks < first.maxDailyClicks) {
            chosen = first;
            chosenId = firstId;
        } else {
            shows = getShowCount(activity, secondId);
            clicks = getClickCount(activity, secondId);
            if (!second.placementId.equals("") && shows < second.maxDailyShows && clicks < second.maxDailyClicks) {
                chosen = second;
                chosenId = secondId;
            } else {
                shows = getShowCount(activity, thirdId);
                clicks = getClickCount(activity, thirdId);
                if (!third.placementId.equals("") && shows < third.maxDailyShows && clicks < third.maxDailyClicks) {
                    chosen = third;
                    chosenId = thirdId;
                }
            }
        }
        if (chosen != null) {
            // A ready ad for the same network and unit goes straight to the skip schedule.
            // Otherwise a load starts with show set, and the load callback runs the schedule.
            if (isAdReady(activity, chosen.network, chosen.placementId)) {
                // Each call here advances the "ensuring" counter, whether or not the ad then
                // shows.
                Boolean skip = shouldSkipAd(activity, chosenId, chosen.skipCount, chosen.interval, chosen.maxDisplays);
                if (!skip) {
                    try {
                        rajendra.showContext = activity.getApplicationContext();
                        showLoadedAd(activity, chosen.network, chosenId);
                        // true means showLoadedAd was called; the show itself happens
                        // asynchronously.
                        return true;
                    } catch (Exception e) {
                        Log.e("amsterdam", e.getMessage() + errorSuffix);
                        if (showErrors)
                            Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            } else {
                loadAd(chosen, activity, chosenId, true);
                // true here only means a load was requested, even if loadAd returned early because
                // one is already running.
                return true;
            }
        }
        return false;
    }


    /**
     * True only when there is an active network and it reports being connected. Reading it needs
     * the network-state permission.
     */
    private static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Loads an ad for candidate: its network and placementId name the network and unit, and id is
     * the id counted under. With show set, the ad goes through the skip schedule and is shown once
     * loaded. Only one load runs at a time: loading is set here and cleared by the load callbacks,
     * or at once when no load starts.
     */
    private static void loadAd(AdCandidate candidate, Activity activity, String id, boolean show) {
        if (loading)
            return;
        else
            loading = true;
        // Assigned to the field so the unknown-network branch below can read "decision".
        prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        loadingCandidate = candidate;
        loadPlacementId = candidate.placementId;
        rajendra.currentActivity = activity;
        loadActivity = activity;
        // Counts loads started; isAdReady reports nothing ready until this is non-zero.
        loadCount++;
        // Read by whichever load callback fires. loadAd cannot overwrite it first, because loading
        // blocks a new load until a callback clears it.
        showWhenLoaded = show;
        loadNetwork = candidate.network;
        // loadId is the id that show counts and the no-fill mark of 9999 are written under.
        loadId = id;
        rajendra.loadContext = activity.getApplicationContext();
        try {
            // Drops the previous ad and its flags, so a ready state from another network or unit
            // cannot leak into isAdReady.
            unityReady = false;
            admobLoaded = false;
            admobAd = null;
            unityShowListener = null;
            facebookAd = null;
            if (loadNetwork.equals(admobNetwork)) {
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("your device id should go here")).build();
                MobileAds.setRequestConfiguration(configuration);

                // A fresh request per load; the load call below passes it to the Google load.
                adRequest = new AdRequest.Builder().build();


                FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissing the ad frees the load guard and the show guard for the next
                        // chance.
                        loading = false;
                        showing = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        loading = false;
                        showing = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Nulled once shown, so isAdReady reports false and the next chance starts
                        // a new load.
                        admobAd = null;
                    }

                    @Override
                    public void onAdClicked() {
                        SharedPreferences prefs = rajendra.currentActivity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        if (today == null) {
                            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            today = myDateFormat.format(new java.util.Date());
                        }
                        // Today's click count for clickId, the id last passed to showLoadedAd;
                        // getClickCount reads this key.
                        String dayKey = "samvath" + today.replace("-", "");
                        String key = dayKey + clickId;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        key = dayKey + prefs.getString("button", empty);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        // A click also frees the show guard.
                        showing = false;
                    }
                };


                InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        admobAd = ad;
                        admobLoaded = true;
                        loading = false;
                        // The full-screen callback must be attached before show is called, or
                        // dismisses would not clear showing.
                        admobAd.setFullScreenContentCallback(fullScreenCallback);
                        if (showWhenLoaded) {
                            // loadingCandidate belongs to this load; no later load can replace it
                            // while loading was set.
                            Boolean skip = shouldSkipAd(rajendra.currentActivity, loadId, loadingCandidate.skipCount, loadingCandidate.interval, loadingCandidate.maxDisplays);
                            if (!skip) {
                                showLoadedAd(rajendra.currentActivity, loadingCandidate.network, loadId);
                            }
                        }
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobAd = null;
                        Log.i("everett", loadAdError.getMessage());
                        // Cleared before the fallback call below, because loadAd returns at once
                        // while this flag is set.
                        loading = false;
                        // Only no-fill and invalid-request errors mark the id as exhausted and
                        // retry. Any other error just ends the load with nothing ready.
                        if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            SharedPreferences prefs = rajendra.currentActivity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null) {
                                SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                today = myDateFormat.format(new java.util.Date());
                            }
                            String dayKey = "herpes" + today.replace("-", "");
                            String key = dayKey + loadId;
                            // Writing 9999 as today's show count makes this id fail the limit
                            // check until the date changes, unless its limit is above 9999.
                            // preloadAd then moves on to the next candidate from the arguments
                            // saved by the last preloadAd call.
                            editor.putLong(key, 9999);
                            editor.apply();

                            // The retry keeps this load's show setting, so a failed show-on-load
                            // retry still shows once its ad loads.
                            preloadAd(rajendra.currentActivity, preloadFirstId, preloadFirstConfig, preloadSecondId, preloadSecondConfig, preloadThirdId, preloadThirdConfig, showWhenLoaded);
                        }
                    }
                };

                // The Google load runs asynchronously; one of the two load callbacks above ends
                // it.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity, loadPlacementId, adRequest, loadCallback);
            } else if (loadNetwork.equals(facebookNetwork)) {
                // The ad object is created with the unit id before loading, and isAdReady later
                // asks it isAdLoaded.
                facebookAd = new InterstitialAd(loadActivity, loadPlacementId);


                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Display clears showing, but facebookAd stays set until a dismiss, click
                        // or error nulls it.
                        showing = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        loading = false;
                        if (showWhenLoaded) {
                            Boolean skip = shouldSkipAd(rajendra.currentActivity, loadId, loadingCandidate.skipCount, loadingCandidate.interval, loadingCandidate.maxDisplays);
                            if (!skip) {
                                showLoadedAd(rajendra.currentActivity, loadingCandidate.network, loadId);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences prefs = rajendra.currentActivity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        if (today == null) {
                            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            today = myDateFormat.format(new java.util.Date());
                        }
                        String dayKey = "samvath" + today.replace("-", "");
                        String key = dayKey + clickId;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        key = dayKey + prefs.getString("button", empty);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();

                        // Nulled on click so the clicked ad cannot be reported ready again.
                        facebookAd = null;
                        showing = false;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        showing = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showing = false;
                        facebookAd = null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showing = false;
                        loading = false;
                        facebookAd = null;
                        System.out.println(adError.getErrorMessage());
                        if (showErrors)
                            Toast.makeText(rajendra.currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // Only the listed error codes mark the id exhausted and retry, as the
                        // Google no-fill branch does. Other errors just end the load.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002
                                || adError.getErrorCode() == 1011
                                || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            SharedPreferences prefs = rajendra.currentActivity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null) {
                                SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                today = myDateFormat.format(new java.util.Date());
                            }
                            String dayKey = "herpes" + today.replace("-", "");
                            String key = dayKey + loadId;
                            editor.putLong(key, 9999);
                            editor.apply();

                            preloadAd(rajendra.currentActivity, preloadFirstId, preloadFirstConfig, preloadSecondId, preloadSecondConfig, preloadThirdId, preloadThirdConfig, showWhenLoaded);
                        }
                    }


                };

                // Audience Network loads need the listener attached through the load config, and
                // its callbacks drive every state change above.
                facebookAd.loadAd(
                        facebookAd.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build());
            } else if (loadNetwork.equals(unityNetwork)) {
                // loadPlacementId must be "gameId#placementId" with exactly one '#'; otherwise
                // nothing is initialized.
                String[] parts = loadPlacementId.split("#");
                // Reset before the split, so a unit string that does not parse leaves both empty.
                unityGameId = "";
                unityPlacementId = "";
                if (parts.length == 2) {
                    unityGameId = parts[0];
                    unityPlacementId = parts[1];

                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            showing = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            // Cleared on start as well as completion, so showing does not block
                            // later chances during a long ad.
                            showing = false;
                            // Cleared once shown, so the next chance loads a fresh ad.
                            unityReady = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            showing = false;
                            SharedPreferences prefs = rajendra.currentActivity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null) {
                                SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                today = myDateFormat.format(new java.util.Date());
                            }
                            String dayKey = "samvath" + today.replace("-", "");
                            String key = dayKey + clickId;
                            // Clicks are counted under clickId, as the other networks' click
                            // callbacks do, so getClickCount sees all three.
                            editor.putLong(key, prefs.getLong(key, 0) + 1);

                            key = dayKey + prefs.getString("button", empty);
                            editor.putLong(key, prefs.getLong(key, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            showing = false;
                        }
                    };

                    IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // A failed Unity load leaves unityReady false, so isAdReady reports
                            // nothing ready for it.
                            loading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }

                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            // Marks the Unity ad ready for isAdReady.
                            unityReady = true;
                            loading = false;
                            if (showWhenLoaded) {
                                Boolean skip = shouldSkipAd(rajendra.currentActivity, loadId, loadingCandidate.skipCount, loadingCandidate.interval, loadingCandidate.maxDisplays);
                                if (!skip) {
                                    showLoadedAd(rajendra.currentActivity, loadingCandidate.network, loadId);
                                }
                            }
                        }
                    };

                    IUnityAdsInitializationListener initListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // The load is requested only after initialization succeeds. A failed
                            // initialization ends the load with nothing loaded.
                            UnityAds.load(unityPlacementId, loadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            loading = false;
                        }
                    };

                    // The third argument turns off test mode. initListener then drives the load.
                    UnityAds.initialize(loadActivity, unityGameId, false, initListener);
                } else {
                    // A unit string without exactly one '#' starts no load, so the guard is
                    // cleared here.
                    loading = false;
                }
            } else {
                // The candidate's network matches none of the three ids, so no load starts and the
                // guard is cleared at once.
                loading = false;
                if (showErrors)
                    Toast.makeText(loadContext, prefs.getString("decision", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception while starting a load clears the guard, so the next call can try
            // again.
            loading = false;
            System.out.println(e.getMessage());
            Log.e("amsterdam", e.getMessage() + errorSuffix);
            if (showErrors)
                Toast.makeText(loadContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Same per-day key as getShowCount but with prefix "samvath": today's click count for the id.
     */
    private static long getClickCount(Activity activity, String id) {
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String today = new Date(System.currentTimeMillis()).toString();
        if (today == null) {
            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            today = myDateFormat.format(new java.util.Date());
        }
        String dayKey = "samvath" + today.replace("-", "");
        String key = dayKey + id;
        return prefs.getLong(key, 0);
    }

    /**
     * The id the last showLoadedAd call counts clicks under; null before any show.
     */
    public static String getClickId() {
        return clickId;
    }

    /**
     * True only when the last loaded ad is for this network and unit and is ready. A mismatch with
     * the last loadAd call, or no load started yet, gives false.
     */
    private static boolean isAdReady(Activity activity, String network, String placementId) {
        rajendra.currentActivity = activity;

        // loadNetwork is null before any load and after preloadAd finds no candidate.
        if (loadNetwork == null)
            return false;
        if (!loadNetwork.equals(network))
            return false;
        // loadPlacementId is set and cleared together with loadNetwork, so it is non-null here.
        if (!loadPlacementId.equals(placementId))
            return false;
        if (loadActivity == null)
            return false;
        if (activity == null)
            return false;
        try {
            if (loadCount == 0)
                return false;
            if (network.equals(admobNetwork)) {
                if (admobAd == null)
                    return false;
                // Set on load. admobAd is nulled on show, so a shown ad is never ready.
                return admobLoaded;
            } else if (network.equals(facebookNetwork)) {
                if (facebookAd == null)
                    return false;
                // Asks the Audience Network ad object whether its load has finished.
                return facebookAd.isAdLoaded();
            } else if (network.equals(unityNetwork)) {
                // A null listener means the last load did not parse a Unity unit.
                if (unityShowListener == null)
                    return false;
                return unityReady;
            }
        } catch (Exception e) {
            Log.e("amsterdam", e.getMessage() + errorSuffix);
            if (showErrors)
                Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    /**
     * Preloads an ad, and shows it on load only when show is true. Candidates are chosen the same
     * way as in showInterstitial. The arguments are kept in static fields so the load-failure
     * handlers can rerun this and reach the next candidate. If none qualifies, loadNetwork and
     * loadPlacementId are cleared so isAdReady reports nothing ready.
     */
    public static boolean preloadAd(Activity activity, String firstId, String firstConfig, String secondId, String secondConfig, String thirdId, String thirdConfig, boolean show) {
        preloadThirdId = thirdId;
        preloadFirstConfig = firstConfig;
        preloadFirstId = firstId;
        preloadSecondId = secondId;
        preloadSecondConfig = secondConfig;
        preloadThirdConfig = thirdConfig;
        // Only preloadFirstConfig, preloadSecondConfig and preloadThirdConfig get the null-to-empty
        // step; the other saved arguments are kept as given.
        if (preloadFirstConfig == null) {
            preloadFirstConfig = "";
        }
        AdCandidate first = new AdCandidate(preloadFirstConfig);

        if (preloadSecondConfig == null) {
            preloadSecondConfig = "";
        }
        AdCandidate second = new AdCandidate(preloadSecondConfig);

        if (preloadThirdConfig == null) {
            preloadThirdConfig = "";
        }
        AdCandidate third = new AdCandidate(preloadThirdConfig);


        if (adsEnabled == false)
            return false;
        long shows;
        long clicks;
        shows = getShowCount(activity, firstId);
        clicks = getClickCount(activity, firstId);
        preloadCandidate = null;
        preloadId = " ";
        if (!first.placementId.equals("") && shows < first.maxDailyShows && clicks < first.maxDailyClicks) {
            preloadCandidate = first;
            preloadId = firstId;
        } else {

            shows = getShowCount(activity, secondId);
            clicks = getClickCount(activity, secondId);
            if (!second.placementId.equals("") && shows < second.maxDailyShows && clicks < second.maxDailyClicks) {
                preloadCandidate = second;
                preloadId = secondId;
            } else {
                shows = getShowCount(activity, thirdId);
                clicks = getClickCount(activity, thirdId);
                if (!third.placementId.equals("") && shows < third.maxDailyShows && clicks < third.maxDailyClicks) {
                    preloadCandidate = third;
                    preloadId = thirdId;
                }
            }
        }
        if (preloadCandidate != null) {
            // chosen is set as well, so it points at the candidate being preloaded.
            chosen = preloadCandidate;
            // loadAd returns at once if a load is running, but true is still returned here.
            loadAd(preloadCandidate, activity, preloadId, show);
            return true;
        } else {
            // Cleared so isAdReady reports nothing ready when no candidate qualifies.
            loadNetwork = null;
            loadPlacementId = null;
        }

        return false;
    }


    /**
     * Reads the whole node at the shared path and maps it to RemoteConfig. It stores duff as JSON
     * under "column" and apnic under "dhevan", then reapplies the config. It needs database, which
     * startSession set up.
     */
    private static void fetchRemoteConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String link = prefs.getString("linksys", empty);
        DatabaseReference configRef = database.getReference(link + prefs.getString("raid", empty));
        configRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                RemoteConfig node = dataSnapshot.getValue(RemoteConfig.class);
                // A missing node maps to null, and the local config is then kept.
                if (node != null) {
                    SharedPreferences.Editor editor = syncActivity.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(node.duff);
                    editor.putString("column", json);
                    editor.putLong("dhevan", node.apnic);
                    editor.apply();
                    // Reapplying rolls adsEnabled again, resets showErrors and starts another
                    // preload, which does nothing if a load is already running.
                    rajendra.applyConfig(syncActivity);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // This toast does not check showErrors, whereas the version listener in
                // startSession does.
                Toast.makeText(syncActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * XORs input with key one char at a time and writes each result as hex. The key is doubled
     * until it is at least as long as the input. With 'A' (65) and 'B' (66), 65 ^ 66 is 3, written
     * "03". Results above 255 give more than two digits.
     */
    private static String advise(String input, String key) {
        String result = "";
        while (key.length() < input.length()) {
            key += key;
        }
        for (int i = 0; i < input.length(); i++) {
            int ia = input.charAt(i);
            int ib = key.charAt(i);
            String st = Integer.toHexString(ia ^ ib);
            // A leading zero keeps single-digit results two wide, so solar can read the output in
            // pairs.
            if (st.length() < 2)
                st = "0" + st;
            if (i == 0)
                result = st;
            else result += st;
        }
        return result;
    }


}
