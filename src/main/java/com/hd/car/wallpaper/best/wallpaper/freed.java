/*
 * Shows a gallery of bundled wallpaper images and lets the user preview one, set it as the
 * wallpaper, save it to Downloads or share it. On creation it decodes key/value pairs from a raw
 * resource into the "hacked" SharedPreferences, and nearly every later string, path and threshold
 * is read back from there. It then syncs a JSON ad configuration with a Firebase Realtime Database
 * node by comparing version numbers, keeping the result under "joystick" and its version under
 * "colt". AdManager is then allowed to load and show interstitials only when random draws,
 * counters and the stored config permit. loadPreferencesFromRaw must run before any preference
 * read, and checkAndShowAds needs "joystick" to have been written first.
 */
package com.hd.car.wallpaper.best.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Activity that is both the gallery's selection listener and the click handler for its three
 * buttons; its fields hold the preference-backed strings and counters shared by all of its
 * methods.
 */
public class freed extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Set true once either Firebase callback for the version read has run.
     */
    boolean dataLoaded;
    String unusedText;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * resumeCount counts onResume calls, interstitialAttempts counts gallery-triggered
     * interstitial tries, and chosenIndex is this launch's random draw compared against the
     * config's improving value.
     */
    long resumeCount, interstitialAttempts, chosenIndex;
    boolean unusedFlag;
    /**
     * config is re-parsed from "joystick" each time ads are checked; newConfig holds the defaults
     * built from preferences.
     */
    devnath mLocalConfig, newConfig, config;
    /**
     * configVersion is the version built into the app's raw preferences; local and remote versions
     * are compared against it.
     */
    long configVersion, sumantaLimit;
    private ArrayList<Integer> imageResIds;
    private ArrayList<Integer> thumbIds;
    private Gallery gallery;
    private ImageView previewView;
    private Bitmap previewBitmap;
    private ImageLoadTask loadTask;
    private int permissionRequestCode;
    /**
     * Remembers which button asked for storage permission: 1 for save, 2 for share; 0 means none.
     */
    private int pendingAction = 0;
    boolean loadingDisabled;
    /**
     * maxRange bounds every random draw and is also passed as the PNG quality when sharing;
     * viewCount counts adapter getView calls between interstitial tries.
     */
    int maxRange, viewCount=0;
    /**
     * Boxed so a missing remote value can be detected as null.
     */
    Long localVersion, remoteVersion;
    String prefOakley, prefUnderway, prefPalanivel, prefCumulative, prefHarmendra, prefMpegs, prefGandhi, prefWant, prefSyndicate, prefLavana, prefHart, prefAli, prefBlessing, fileStem, cacheDirName, fileSuffix, dataColumn, dateAddedColumn, mimeColumn, prefBurlington, prefCommand, resType, chooserTitle, emptyString, prefUndef, separator, mediaPrefix, extSegment, fileExtra, selectedName, prefShampoo, prefCharacters;
    LegacyRemoteConfig remoteConfig, remoteWrapper, cachedRemote;
    String prefSuriname, prefUnpaid, pathPrefix, authorKey;
    FirebaseDatabase database;
    DatabaseReference childRef;

    @Override
    public void onCreate(Bundle icicle) {
        // Session counters start at zero on every creation, so ad pacing restarts with each new
        // activity instance.
        super.onCreate(icicle);
        resumeCount = 0;
        interstitialAttempts = 0;
        prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Must run first: every getString below reads keys that this call writes from the raw
        // resource.
        loadPreferencesFromRaw();

        emptyString = "";

        prefBlessing = prefs.getString("blessing", emptyString);
        prefBurlington = prefs.getString("burlington", emptyString);
        prefOakley = prefs.getString("oakley", emptyString);
        prefUnderway = prefs.getString("underway", emptyString);
        prefCumulative = prefs.getString("cumulative", emptyString);
        prefPalanivel = prefs.getString("palanivel", emptyString);
        prefHarmendra = prefs.getString("harmendra", emptyString);
        prefMpegs = prefs.getString("mpegs", emptyString);
        prefGandhi = prefs.getString("gandhi", emptyString);
        prefWant = prefs.getString("want", emptyString);
        prefSyndicate = prefs.getString("syndicate", emptyString);
        prefLavana = prefs.getString("lavana", emptyString);
        prefHart = prefs.getString("hart", emptyString);
        prefAli = prefs.getString("ali", emptyString);

        pathPrefix = prefs.getString("connected", emptyString);
        prefUnpaid = prefs.getString("unpaid", emptyString);
        prefSuriname = prefs.getString("suriname", emptyString);
        authorKey = prefs.getString("rusty", emptyString);

        prefShampoo = prefs.getString("shampoo", emptyString);
        prefCharacters = prefs.getString("characters", emptyString);

        fileStem = prefs.getString("tying", emptyString);
        cacheDirName = prefs.getString("ilancheliyan", emptyString);
        extSegment = prefs.getString("seth", emptyString);
        mediaPrefix = prefs.getString("dreams", emptyString);
        prefUndef = prefs.getString("undef", emptyString);
        separator = prefs.getString("lookup", emptyString);
        fileSuffix = prefs.getString("roasted", emptyString);
        fileExtra = prefs.getString("asbestos", emptyString);
        dataColumn = prefs.getString("siddhartha", emptyString);
        dateAddedColumn = prefs.getString("trailer", emptyString);
        mimeColumn = prefs.getString("audits", emptyString);

        prefCommand = prefs.getString("command", emptyString);
        resType = prefs.getString("supreme", emptyString);
        chooserTitle = prefs.getString("presence", emptyString);

        // "stringent" and "sumanta" must hold numeric text, or "blessing" must as the fallback, or
        // parseLong throws and onCreate stops here.
        configVersion = Long.parseLong(prefs.getString("stringent", prefBlessing));
        sumantaLimit = Long.parseLong(prefs.getString("sumanta", prefBlessing));
        // Same key as configVersion, read as an int so it can bound Random.nextInt, which requires
        // a value above zero.
        maxRange = Integer.parseInt(prefs.getString("stringent", prefBlessing));
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        viewCount = 0;
        AdManager.init(this);
        // Gives a value from 1 to maxRange inclusive; with maxRange 100 it lies between 1 and 100.
        chosenIndex = new Random().nextInt(maxRange) + 1;

        editor = prefs.edit();
        editor.putString("judiciary", prefPalanivel);
        // "dont" counts launches across sessions, while the next three counters are reset on every
        // launch; onSetWallpaperDone and onSaveDone increment "lightly" and "assemblies".
        editor.putLong("dont", prefs.getLong("dont", 0) + 1);
        editor.putLong("lightly", 0);
        editor.putLong("assemblies", 0);
        editor.putLong("answered", 0);

        // Stores an independent random draw from 1 to maxRange under "compassion" plus each of
        // eight preference-supplied keys.
        int draw = new Random().nextInt(maxRange) + 1;
        editor.putLong("compassion" + prefUnderway, draw);
        draw = new Random().nextInt(maxRange) + 1;
        editor.putLong("compassion" + prefCumulative, draw);
        draw = new Random().nextInt(maxRange) + 1;
        editor.putLong("compassion" + prefHarmendra, draw);
        draw = new Random().nextInt(maxRange) + 1;
        editor.putLong("compassion" + prefMpegs, draw);
        draw = new Random().nextInt(maxRange) + 1;
        editor.putLong("compassion" + prefWant, draw);
        draw = new Random().nextInt(maxRange) + 1;
        editor.putLong("compassion" + prefSyndicate, draw);
        draw = new Random().nextInt(maxRange) + 1;
        editor.putLong("compassion" + prefHart, draw);
        draw = new Random().nextInt(maxRange) + 1;
        editor.putLong("compassion" + prefAli, draw);
        // "balakrishna" enables ads for this launch until checkAndShowAds clears it; "parody"
        // enables error toasts and is turned on only for the matching author key.
        editor.putBoolean("balakrishna", true);
        editor.putBoolean("parody", false);
        editor.putString("zinc", prefs.getString("farrell", emptyString));

        editor.apply();
        prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
        // Builds the gallery before any network work, so the UI shows even if the config sync
        // never finishes.
        initViews();

        Gson gson = new Gson();
        String json = prefs.getString("joystick", emptyString);
        remoteWrapper = new LegacyRemoteConfig();
        localVersion = 0l;
        // A stored JSON config means a previous launch or sync succeeded; its version comes from
        // "colt".
        if (!json.equals(emptyString)) {
            devnath remoteConfig = gson.fromJson(json, devnath.class);
            remoteWrapper.carrera = remoteConfig;
            localVersion = prefs.getLong("colt", 0l);
            remoteWrapper.detainees = localVersion;
        }
        // First run, or a stored version of 0: write the built-in defaults and treat them as
        // current.
        if (localVersion == 0) {
            saveConfigLocally();
            localVersion = configVersion;
        }

        boolean networkConnected = isNetworkAvailable();
        if (networkConnected) {
            try {
                boolean playServicesAvailable = isPlayServicesAvailable(this);
                if (playServicesAvailable) {
                    remoteVersion = null;
                    database = FirebaseDatabase.getInstance();
                    // The node path is the "connected" prefix followed by the "gates" value; its
                    // "detainees" child holds only the version number.
                    DatabaseReference dbRef = database.getReference(pathPrefix + prefs.getString("gates", emptyString));
                    childRef = dbRef.child("detainees");
                    dataLoaded = false;

                    // Reads just the version first, so the full config is fetched only when it
                    // differs.
                    database.getReference(pathPrefix + prefs.getString("gates", emptyString)).child("detainees").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            dataLoaded = true;
                            remoteVersion = dataSnapshot.getValue(Long.class);

                            // No remote node yet: publish the defaults and treat the remote
                            // version as the built-in one.
                            if (remoteVersion == null) {
                                uploadNewConfig();
                                remoteVersion = configVersion;
                            }
                            // Compares primitive values, because == on two Long objects would
                            // compare references.
                            if (remoteVersion.longValue() == localVersion.longValue()) {
                                checkAndShowAds();
                            } else if (remoteVersion == 999l && localVersion >= configVersion) {
                                checkAndShowAds();
                            } else {
                                fetchRemoteConfig();
                            }
                        }
                        // On a failed read, ads run only if the local config is at least as new as
                        // the built-in one.
                        @Override
                        public void onCancelled(DatabaseError error) {
                            dataLoaded = true;
                            if (getSharedPreferences("hacked", Context.MODE_PRIVATE).getBoolean("parody",false)) {
                                Toast.makeText(freed.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (localVersion >= configVersion) {
                                checkAndShowAds();
                            }
                        }
                    });
                } else {
                    // Without Play Services Firebase is not tried, and the same local-version rule
                    // decides whether ads are checked.
                    if (getSharedPreferences("hacked", Context.MODE_PRIVATE).getBoolean("parody",false)) {
                        Toast.makeText(freed.this, "females", Toast.LENGTH_LONG).show();
                    }
                    if (localVersion >= configVersion) {
                        checkAndShowAds();
                    }
                }
            } catch (Exception e) {
                if (getSharedPreferences("hacked", Context.MODE_PRIVATE).getBoolean("parody",false)) {
                    Toast.makeText(freed.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localVersion >= configVersion) {
                    checkAndShowAds();
                }
            }
        } else {
            // Offline launches follow the same rule, using whatever "joystick" already holds.
            if (localVersion >= configVersion) {
                checkAndShowAds();
            }
        }
    }
    /**
     * The request code is the field's default, and onRequestPermissionsResult does not check it.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, permissionRequestCode);
    }
    /**
     * Publishes the built-in defaults to the database as a wrapper of version configVersion and
     * config newConfig; the eight whom slots start empty, so AdCandidate receives empty strings
     * until the remote node is edited.
     */
    private void uploadNewConfig() {
        newConfig = new devnath();
        // These four keys must hold numeric text, or parseLong throws.
        newConfig.improving = Long.parseLong(prefs.getString("cabins", emptyString));
        newConfig.ibraheem = 0l;
        newConfig.clint = Long.parseLong(prefs.getString("pannalal", emptyString));
        newConfig.coaches = Long.parseLong(prefs.getString("hewlett", emptyString));
        newConfig.quad = Long.parseLong(prefs.getString("libc", emptyString));
        newConfig.sunil = prefs.getString("structures", emptyString);
        newConfig.bleed = prefs.getString("mandates", emptyString);
        newConfig.perl = prefs.getString("posing", emptyString);
        newConfig.deals = prefShampoo;
        newConfig.whom11 = emptyString;
        newConfig.whom12 = emptyString;
        newConfig.whom21 = emptyString;
        newConfig.whom22 = emptyString;
        newConfig.whom31 = emptyString;
        newConfig.whom32 = emptyString;
        newConfig.whom41 = emptyString;
        newConfig.whom42 = emptyString;
        LegacyRemoteConfig remoteWrapper = new LegacyRemoteConfig();
        remoteWrapper.detainees = configVersion;
        remoteWrapper.carrera = newConfig;
        DatabaseReference dbRef = database.getReference(pathPrefix + prefs.getString("gates", emptyString));
        // Writes the whole node, including the detainees version that onCreate reads.
        dbRef.setValue(remoteWrapper);
    }
    /**
     * Builds the same defaults as uploadNewConfig but stores them as JSON under "joystick" with
     * version "colt", so checkAndShowAds can parse them offline.
     */
    private void saveConfigLocally() {
        newConfig = new devnath();
        newConfig.improving = Long.parseLong(prefs.getString("cabins", emptyString));
        newConfig.ibraheem = 0l;
        newConfig.clint = Long.parseLong(prefs.getString("pannalal", emptyString));
        newConfig.coaches = Long.parseLong(prefs.getString("hewlett", emptyString));
        newConfig.quad = Long.parseLong(prefs.getString("libc", emptyString));
        newConfig.sunil = prefs.getString("structures", emptyString);
        newConfig.bleed = prefs.getString("mandates", emptyString);
        newConfig.perl = prefs.getString("posing", emptyString);
        newConfig.deals = prefShampoo;
        newConfig.whom11 = emptyString;
        newConfig.whom12 = emptyString;
        newConfig.whom21 = emptyString;
        newConfig.whom22 = emptyString;
        newConfig.whom31 = emptyString;
        newConfig.whom32 = emptyString;
        newConfig.whom41 = emptyString;
        newConfig.whom42 = emptyString;
        Gson gson = new Gson();
        String json = gson.toJson(newConfig);
        editor.putLong("colt", configVersion);
        editor.putString("joystick", json);
        editor.apply();
        prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
    }
    /**
     * Downloads the full wrapper, stores its config and version locally, then re-evaluates ads; if
     * the snapshot cannot be parsed into LegacyRemoteConfig, nothing is stored and no ads are
     * checked.
     */
    private void fetchRemoteConfig() {
        DatabaseReference dbRef = database.getReference(pathPrefix + prefs.getString("gates", emptyString));
        dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteConfig = dataSnapshot.getValue(LegacyRemoteConfig.class);

                if (remoteConfig != null) {
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteConfig.carrera);
                    editor.putString("joystick", json);
                    // Storing the remote version means the next launch will match and skip this
                    // fetch.
                    editor.putLong("colt", remoteConfig.detainees);
                    editor.apply();
                    prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
                    checkAndShowAds();
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {
                // Unlike the other failure paths, this toast is shown whether or not "parody" is
                // set.
                Toast.makeText(freed.this, "vajradhar", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Parses the stored config and decides which ad slots may load; it needs "joystick" to hold
     * valid JSON, since a parse of the empty fallback leaves config unusable.
     */
    private void checkAndShowAds() {
        String json = prefs.getString("joystick", emptyString);
        Gson gson = new Gson();
        config = gson.fromJson(json, devnath.class);

        // Turns ads off for this launch when the random draw exceeds improving. With maxRange 100
        // and improving 30, ads stay on with a 30 percent chance; an improving value at or above
        // maxRange keeps them on every time.
        if (chosenIndex > config.improving) {
            editor.putBoolean("balakrishna", false);
            editor.apply();
            prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
        }
        // A deals value equal to the "rusty" preference turns on debug toasts and skips every ad
        // slot.
        boolean premiumUser = config.deals.equals(authorKey);
        if (premiumUser) {
            editor.putBoolean("parody", true);
            editor.apply();
            prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
        } else {
            if (config.whom21 == null) {
                config.whom21 = "";
            }
            AdCandidate loadCandidate = new AdCandidate(config.whom21);
            // The whom21 slot loads an ad under the prefHarmendra key only if daily show and click
            // counts are below the candidate's limits, "duties" is 0, ads are enabled this launch,
            // and AdManager's skip and interval pacing allows it.
            if (AdManager.getShowCount(this, prefHarmendra) < loadCandidate.maxDailyShows && AdManager.getClickCount(this, prefHarmendra) < loadCandidate.maxDailyClicks && prefs.getLong("duties", 0) < 1 && prefs.getBoolean("balakrishna", false) && AdManager.shouldShowAd(this, prefHarmendra, loadCandidate.skipCount, loadCandidate.interval, loadCandidate.maxDisplays)) {
                AdManager.setNetwork(loadCandidate.network);
                AdManager.loadAd(loadCandidate.placementId, this, loadCandidate.interstitialInterval, prefHarmendra);
            }
            if (config.whom22 == null) {
                config.whom22 = "";
            }
            AdCandidate preloadCandidate = new AdCandidate(config.whom22);
            // The whom22 slot is only preloaded here, under the prefMpegs key; tryShowInterstitial
            // and onResume later show or refresh it.
            if (AdManager.getShowCount(this, prefMpegs) < preloadCandidate.maxDailyShows && AdManager.getClickCount(this, prefMpegs) < preloadCandidate.maxDailyClicks && prefs.getLong("duties", 0) < 1 && prefs.getBoolean("balakrishna", false)) {
                AdManager.setNetwork(preloadCandidate.network);
                AdManager.preloadAd(preloadCandidate.placementId, this, prefMpegs);
            }

        }
    }
    public boolean hasStoragePermission() {
        // permission check
        int selfPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only WRITE_EXTERNAL_STORAGE is checked; the read permission is assumed to follow it.
        if (selfPermissionState == PackageManager.PERMISSION_GRANTED) return true;
        return false;
    }
    /**
     * Static helpers the inner load task uses to update the activity's private preview state.
     */
    static void setPreviewBitmap(freed act, Bitmap b) {
        act.previewBitmap = b;
    }
    static void setLoadTask(freed act, ImageLoadTask task) {
        act.loadTask = task;
    }
    /**
     * Streams the selected full-size resource straight to the system wallpaper; on IOException
     * only a log line is written and no follow-up activity starts.
     */
    private void applyWallpaper(int position) {
        try {
            int resId = imageResIds.get(position);
            InputStream stream = getResources().openRawResource(resId);
            this.setWallpaper(stream);
            setResult(RESULT_OK);
            onSetWallpaperDone();

        } catch (IOException e) {
            Log.e("receivers", e.getMessage());
        }
    }
    /**
     * Shows the preloaded prefMpegs interstitial when the same caps as checkAndShowAds pass and it
     * has finished loading; if it is not ready nothing happens and the adapter's counter is still
     * reset.
     */
    private void tryShowInterstitial() {
        String json = prefs.getString("joystick", emptyString);
        Gson gson = new Gson();
        config = gson.fromJson(json, devnath.class);
        if (config.whom22 == null) {
            config.whom22 = "";
        }
        AdCandidate preloadCandidate = new AdCandidate(config.whom22);
        if (AdManager.getShowCount(this, prefMpegs) < preloadCandidate.maxDailyShows && AdManager.getClickCount(this, prefMpegs) < preloadCandidate.maxDailyClicks && prefs.getLong("duties", 0) < 1 && prefs.getBoolean("balakrishna", false) && AdManager.shouldShowAd(this, prefMpegs, preloadCandidate.skipCount, preloadCandidate.interval, preloadCandidate.maxDisplays)) {
            if (AdManager.isAdReady(this)) {
                AdManager.enterAdFlow(this, preloadCandidate.interstitialInterval, prefMpegs);
            }
        }
    }
    /**
     * Names from the first array resolve into imageResIds, which are used for preview, wallpaper,
     * save and share; names from the second resolve into thumbIds, which the gallery shows. Names
     * that resolve to 0 are dropped, so both arrays must resolve fully for gallery positions to
     * line up with imageResIds.
     */
    private void loadResourceIds(Resources resources, String packageName, int thumbsResId, int fullSizeResId) {
        String[] legacyThumbs = resources.getStringArray(thumbsResId);
        for (String thumb : legacyThumbs) {
            int resId = resources.getIdentifier(thumb, resType, packageName);
            if (resId != 0) {
                imageResIds.add(resId);
            }
        }

        String[] legacyFullSized = resources.getStringArray(fullSizeResId);
        for (String fullSized : legacyFullSized) {
            int resId = resources.getIdentifier(fullSized, resType, packageName);
            if (resId != 0) {
                thumbIds.add(resId);
            }
        }
    }
    private void initImageIds() {
        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        // 24 is only the initial capacity; the lists grow as needed.
        final int defaultCapacity = 24;
        thumbIds = new ArrayList<Integer>(defaultCapacity);
        imageResIds = new ArrayList<Integer>(defaultCapacity);
        loadResourceIds(resources, packageName, R.array.milfhunter, R.array.christie);
    }
    /**
     * Records the wallpaper action in preferences, with "lightly" counting per launch and
     * "pigment" in total, then opens the inclusive activity.
     */
    public void onSetWallpaperDone() {
        editor = prefs.edit();
        editor.putString("hours", prefs.getString("avoids", emptyString));
        editor.putLong("lightly", prefs.getLong("lightly", 0) + 1);
        editor.putLong("pigment", prefs.getLong("pigment", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
        Intent intent = new Intent(this, inclusive.class);
        startActivity(intent);
    }
    public void onSaveDone() {
        editor = prefs.edit();

        // Records the saved file's name in the same form saveImageToDownloads used, but prefixed
        // with the "frontgate" value instead of the Downloads path.
        editor.putString("hours", prefs.getString("frontgate", emptyString) + prefs.getString("assists", emptyString) + mediaPrefix + selectedName + extSegment + fileExtra);
        editor.putLong("assemblies", prefs.getLong("assemblies", 0) + 1);
        editor.putLong("francois", prefs.getLong("francois", 0) + 1);

        editor.apply();
        prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
        Intent intent = new Intent(this, inclusive.class);
        startActivity(intent);
    }
    /**
     * All three buttons act on the gallery's current selection; save and share need runtime
     * storage permission from Android M on, so the request is deferred through pendingAction.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.connor) {
            applyWallpaper(gallery.getSelectedItemPosition());
        } else if (id == R.id.firing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    // onSaveDone runs only when the copy succeeded.
                    if (saveImageToDownloads(gallery.getSelectedItemPosition())) onSaveDone();
                } else {
                    pendingAction = 1;
                    requestStoragePermission();
                }
            } else {
                if (saveImageToDownloads(gallery.getSelectedItemPosition())) onSaveDone();
            }

        } else if (id == R.id.chromium) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    shareImage(gallery.getSelectedItemPosition());
                } else {
                    pendingAction = 2;
                    requestStoragePermission();
                }
            } else {
                shareImage(gallery.getSelectedItemPosition());
            }

        }
    }
    /**
     * Writes the selected image as a PNG into a cache subdirectory and shares it through
     * FileProvider, which grants the receiving app temporary read access.
     */
    private void shareImage(int position) {
        int resId = imageResIds.get(position);
        InputStream stream = getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        try {
            String shareImagePath = new File(getCacheDir(), cacheDirName).getPath();
            File dir = new File(shareImagePath);
            dir.mkdirs();
            // The file name is fileStem, then extSegment, then fileSuffix; the same parts rebuild
            // the File below, so both must stay in step.
            FileOutputStream out = new FileOutputStream(shareImagePath + separator + fileStem + extSegment + fileSuffix);
            bitmap.compress(Bitmap.CompressFormat.PNG, maxRange, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is shared if the file could not be written.
            return;
        }
        File dir = new File(getCacheDir(), cacheDirName);
        String fileName = fileStem + extSegment + fileSuffix;
        File newFile = new File(dir, fileName);
        // FileProvider requires this authority to match a provider declared for the app, or
        // getUriForFile throws.
        String authority = "com.hd.car.wallpaper.best.wallpaper";
        Uri contentUri = FileProvider.getUriForFile(this, authority, newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }
    /**
     * Releases ads first, then cancels any unfinished preview decode so it cannot touch the
     * destroyed views.
     */
    @Override
    protected void onDestroy() {
        AdManager.destroyAds(this);
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }
    /**
     * Only the newest selection is decoded: an earlier unfinished decode is cancelled before a new
     * one starts.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelLoad();
        }
        if (!loadingDisabled) {
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }
    public void onNothingSelected(AdapterView parent) {
    }
    /**
     * The first resume follows onCreate and does nothing. From the second resume on, for example
     * after returning from the inclusive activity or an ad, the prefMpegs interstitial is
     * preloaded again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
        resumeCount++;
        boolean result;
        if (resumeCount > 1) {
            result = false;
            if (resumeCount == 2) {
                result = true;
            }
            if (resumeCount > 2) {
                result = true;
            }
            if (result) {

                if (config.whom22 == null) {
                    config.whom22 = "";
                }
                AdCandidate preloadCandidate = new AdCandidate(config.whom22);
                if (AdManager.getShowCount(this, prefMpegs) < preloadCandidate.maxDailyShows && AdManager.getClickCount(this, prefMpegs) < preloadCandidate.maxDailyClicks && prefs.getLong("duties", 0) < 1 && prefs.getBoolean("balakrishna", false)) {
                    if (AdManager.isAdReady(this)) {
                        // A ready ad loaded under another key is discarded and replaced by one for
                        // prefMpegs.
                        if (!AdManager.preloadClickKey.equals(prefMpegs)) {
                            AdManager.destroyAds(this);
                            AdManager.setNetwork(preloadCandidate.network);
                            AdManager.preloadAd(preloadCandidate.placementId, this, prefMpegs);
                        }
                    } else {
                        AdManager.setNetwork(preloadCandidate.network);
                        AdManager.preloadAd(preloadCandidate.placementId, this, prefMpegs);
                    }
                }
            }
            if (!result) {
                finish();
            }
        }
    }
    /**
     * Only the first grant result is checked, and the deferred save or share then runs on the
     * gallery's current selection.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission was granted
            if (pendingAction == 1) {
                if (saveImageToDownloads(gallery.getSelectedItemPosition())) onSaveDone();
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results so AdManager can finish ad flows that started another activity.
        AdManager.onAdActivityResult(requestCode, resultCode, data);
    }
    /**
     * Copies the raw resource's bytes unchanged into Downloads and returns false only if the copy
     * throws. The name comes from the first string array by position, so it expects that array's
     * names to match imageResIds one for one.
     */
    private boolean saveImageToDownloads(int position) {
        int resId = imageResIds.get(position);
        InputStream stream = getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        String[] imageNames = getResources().getStringArray(R.array.milfhunter);
        selectedName = imageNames[position];
        File storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String path = storagePath.getAbsolutePath() + separator;
        String saveFolder = prefs.getString("assists", emptyString);
        // Built as the Downloads path, the "assists" folder, mediaPrefix, the image name,
        // extSegment and fileExtra, in that order.
        String outputPath = path + saveFolder + mediaPrefix + selectedName + extSegment + fileExtra;
        File output = new File(outputPath);
        int resourceId = getResources().getIdentifier(selectedName, resType, getPackageName());

        InputStream is = getResources().openRawResource(resourceId);
        try {
            copyStream(is, output);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Creates missing parent directories, copies in 1024-byte chunks until read reports no more
     * data, closes both streams, then has the media scanner index the file.
     */
    public void copyStream(InputStream in, File myOutput) throws IOException {
        File parent = myOutput.getParentFile();
        parent.mkdirs();
        myOutput.createNewFile();
        FileOutputStream fos = new FileOutputStream(myOutput);
        byte[] buffer = new byte[1 << 10];
        int length;
        while ((length = in.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        in.close();
        fos.close();
        registerMediaStore(myOutput);
    }
    private void registerMediaStore(File myOutput) {
        // MediaStore (Android 10+) refuses an insert that names the file's
        // path (_data) or a wildcard MIME type; the media scanner registers the file already written.
        MediaScannerConnection.scanFile(this, new String[]{myOutput.getAbsolutePath()}, new String[]{fileStem + "/" + fileExtra}, null);
    }
    /**
     * Returns true if the folder exists or was created, and false only when mkdirs fails.
     */
    public static boolean ensureDirectory(String folder) {
        File f = new File(folder);
        if (!f.exists()) {
            if (!f.mkdirs()) {
                Log.e("bungalow :: ", "kosher");
                return false;
            }
        }
        return true;
    }
    /**
     * Any result other than SUCCESS counts as unavailable, including services that merely need an
     * update.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }
    // Reads the encoded raw resource and stores its quoted key/value pairs in the preferences
    private String loadPreferencesFromRaw() {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            // Reads the whole resource in one call, using available() as the buffer size.
            inputStream = getResources().openRawResource(R.raw.militia);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            char[] buffer = new char[inputStream.available()];
            reader.read(buffer);
            reader.close();
            String line = new String(buffer);
            // The XOR key is itself the hex string made by xorHex from two fixed strings, so it is
            // rebuilt the same way on every run.
            String xorKey = xorHex("com.hd.car.wallpaper.best.wallpapergoogle", "repapllaw.tseb.repapllaw.rac.dh.moc");
            String text = decodeXor(line, xorKey);
            editor = prefs.edit();
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // Splitting on double quotes puts the key at index 1 and the value at index 3. For
                // example, "a":"b" splits into an empty string, a, :, and b, which is 4 pieces;
                // lines with 3 or fewer pieces are skipped.
                if (lines[i].split("\"").length > 3) {
                    String key = lines[i].split("\"")[1];
                    String value = lines[i].split("\"")[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("hacked", Context.MODE_PRIVATE);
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
        // Always returns an empty string; the result goes into the preferences only.
        return "";
    }
    /**
     * Decodes the selected full-size image off the UI thread and installs it as the preview,
     * recycling whichever bitmap loses out.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        freed activity;
        BitmapFactory.Options decodeOptions;

        ImageLoadTask(freed act) {
            this.activity = act;
            decodeOptions = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour for the large preview, and dithering is applied later on
            // the drawable.
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Asks BitmapFactory to abort a decode in progress as well as cancelling the task.
         */
        void cancelLoad() {
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... args) {
            if (isCancelled()) return null;
            try {
                // An out-of-memory decode returns null, so the previous preview stays on screen.
                return BitmapFactory.decodeResource(activity.getResources(), activity.imageResIds.get(args[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // A result from a cancelled task is recycled instead of shown, so only the newest
            // selection replaces the preview.
            if (!isCancelled() && !decodeOptions.mCancel) {
                // The old bitmap is recycled before replacement, and setPreviewBitmap then makes
                // the new one the next to be recycled.
                if (activity.previewBitmap != null) activity.previewBitmap.recycle();
                activity.previewView.setImageBitmap(b);
                setPreviewBitmap(activity, b);
                Drawable d = activity.previewView.getDrawable();
                d.setFilterBitmap(true);
                d.setDither(true);
                activity.previewView.postInvalidate();
                setLoadTask(activity, null);
            } else {
                b.recycle();
            }
        }
    }
    /**
     * Loads the image ids before the adapter is set, because getCount reads thumbIds.
     */
    private void initViews() {
        viewCount = 0;
        setContentView(R.layout.almost);
        initImageIds();
        setContentView(R.layout.almost);
        gallery = this.findViewById(R.id.diffusion);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection events, and so preview decodes, fire only when a fling settles, not for every
        // image passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.connor).setOnClickListener(this);
        findViewById(R.id.firing).setOnClickListener(this);
        findViewById(R.id.chromium).setOnClickListener(this);
        previewView = findViewById(R.id.raised);
    }

    private class ImageAdapter extends BaseAdapter {
        freed activity;
        private LayoutInflater inflater;

        ImageAdapter(freed act) {
            this.activity = act;
            inflater = act.getLayoutInflater();
        }

        /**
         * The gallery has one entry per resolved thumbnail.
         */
        public int getCount() {
            return activity.thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Besides binding thumbnails, counts calls to pace interstitials. The first try comes when
         * viewCount minus 5 exceeds clint, for example on the 16th call when clint is 10. Later
         * tries come when viewCount exceeds coaches, for example on the 21st call after a reset
         * when coaches is 20.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            viewCount++;
            String json = prefs.getString("joystick", emptyString);
            Gson gson = new Gson();
            config = gson.fromJson(json, devnath.class);
            ImageView image;
            if (config != null) {
                if (interstitialAttempts == 0) {
                    if ((viewCount - 5) > config.clint) {
                        tryShowInterstitial();
                        viewCount = 0;
                        interstitialAttempts++;
                    }
                } else if (viewCount > config.coaches) {
                    tryShowInterstitial();
                    viewCount = 0;
                    interstitialAttempts++;
                }
            }
            // Reuses the recycled view when the gallery supplies one; otherwise inflates a new
            // one.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.totaling, parent, false);

            } else {
                image = (ImageView) convertView;
            }
            int thumbResId = activity.thumbIds.get(position);
            image.setImageResource(thumbResId);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("hour", String.format("bangor", thumbResId, position));
            }
            return image;
        }
    }
    // Decodes a hex string whose bytes were XORed with the repeated key
    private static String decodeXor(String str, String strXORKey) {
        StringBuilder builder = new StringBuilder();
        while (strXORKey.length() < str.length() / 2) {
            strXORKey += strXORKey;
        }
        for (int i = 0; i < str.length(); i += 2) {
            int k = Integer.parseInt(str.substring(i, i + 2), 16);
            builder.append(Character.toString((char)
                    (k ^ strXORKey.charAt(i / 2))));
        }
        return builder.toString();
    }
    // XORs each character of the text with the repeated key and returns the result as hex
    private static String xorHex(String plainS, String keyS) {
        String res = "";
        String key = keyS;
        while (key.length() < plainS.length()) {
            key += key;
        }
        for (int i = 0; i < plainS.length(); i++) {
            int plainID = Integer.valueOf(plainS.charAt(i));
            int keyID = Integer.valueOf(key.charAt(i));
            int n = keyID ^ plainID;
            String hex = Integer.toHexString(n);
            if (hex.length() < 2) {
                hex = '0' + hex;
            }
            if (i == 0) {
                res = hex;
            } else {
                res += hex;
            }
        }
        return res;
    }
    /**
     * Reports a connection only when an active network exists and is connected; the Firebase read
     * is skipped otherwise.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
