/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads.
 * It picks a path by comparing the lowercased `network` with three network names that init reads
 * from the "hacked" SharedPreferences. There are two flows. In the first, loadAd loads an ad and,
 * for AdMob, hands off to launchAdFlow. In the second, preloadAd loads quietly, isAdReady polls,
 * and enterAdFlow shows the ad later. Both flows end in showLoadedAd, either at once or after the
 * `seating` countdown screen returns RESULT_OK to onAdActivityResult. Daily counters are stored
 * under prefix + the day's digits + key. init and setNetwork must run before any other call.
 */
package com.hd.car.wallpaper.best.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so one set of ads, keys and flags is shared by all callers and
 * activities, and each load overwrites the state of the one before it.
 */
public class AdManager {
    /**
     * Log tag used by preloadAd, isAdReady, enterAdFlow, destroyAds and showLoadedAd. loadAd
     * prints to standard output instead.
     */
    private static final String TAG = "goldstein";

    /**
     * Set to the loading activity by loadAd and preloadAd. Load-error toasts use it, and so does
     * the countdown Intent in launchAdFlow.
     */
    private static Context appContext;
    /**
     * Click key of the latest loadAd call. It is read when a callback fires, not when the ad was
     * requested. The Unity callbacks of preloadAd also read it.
     */
    public static String loadClickKey;
    /**
     * Activity passed to enterAdFlow. It starts the countdown screen for preloaded ads.
     */
    private static Activity currentActivity;
    /**
     * Set to "-" by init. java.sql.Date prints as yyyy-mm-dd, so removing this separator leaves an
     * eight-digit day stamp of the form yyyymmdd for the counter keys.
     */
    private static String  dateSeparator;
    /**
     * Appended to logged and toasted load errors.
     */
    private static String errorSuffix;
    /**
     * Set to "" by init. It is the default for string lookups and replaces dateSeparator in the
     * day stamps.
     */
    private static String empty;
    /**
     * Activity of the latest loadAd or preloadAd. Unity ads and the loadAd countdown run on it,
     * and isAdReady and enterAdFlow compare its class name with the caller's.
     */
    private static Activity hostActivity;
    /**
     * Unity placement parsed by preloadAd. isAdReady checks it, and showLoadedAd shows it when
     * awaitingResult is false.
     */
    public static String preloadPlacementId = "";
    public static String preloadGameId = "";
    /**
     * Click key of the latest preloadAd. Its AdMob and Facebook callbacks read it when they fire.
     */
    public static String preloadClickKey;
    /**
     * Set only by enterAdFlow. Toasts in showLoadedAd use it, so it stays null until enterAdFlow
     * has run.
     */
    private static Context applicationContext;
    private static String unityNetwork;
    private static SharedPreferences prefs;
    public static String gameId = "";
    public static String placementId = "";
    /**
     * Default text for the request-code lookup in init.
     */
    private static String numberDefault;
    /**
     * Request code for the countdown screen. onAdActivityResult acts only on results carrying this
     * code.
     */
    private static int requestCode;
    private static String facebookNetwork;
    private static String admobNetwork;
    /**
     * Lowercased by setNetwork and compared with equals. The three stored names are not
     * lowercased, so a name stored with capitals never matches.
     */
    private static String network;
    /**
     * Rises on every loadAd or preloadAd call, whether or not the load works. isAdReady reports
     * false while it is 0.
     */
    private static int loadCount;
    /**
     * True after launchAdFlow and false after enterAdFlow. It makes showLoadedAd pick the ad from
     * loadAd (true) or from preloadAd (false).
     */
    private static boolean awaitingResult;
    private static InterstitialAd admobAd;
    private static com.facebook.ads.InterstitialAd facebookAd;
    public static InterstitialAd preloadedAdmobAd;
    private static com.facebook.ads.InterstitialAd preloadedFacebookAd;
    /**
     * Request shared by both load paths; each AdMob load builds a new one.
     */
    private static AdRequest adRequest;


    /**
     * Click key of the latest loadAd or preloadAd call.
     */
    public static String lastClickKey;


    /**
     * Show key of the latest enterAdFlow or launchAdFlow call.
     */
    public static String lastShowKey;

    /**
     * Must run before loadAd, preloadAd, isAdReady, enterAdFlow or showLoadedAd, since they call
     * network.equals. A null name throws NullPointerException here.
     */
    public static void setNetwork(String networkName) {
        network = networkName.toLowerCase();
    }


    // Reads the network names and settings from the preferences once.
    public static void init(final Activity activity) {
        // facebookNetwork doubles as the "already done" flag. getString with a "" default never
        // yields null, so after one pass later calls do nothing, even from another activity.
        if(facebookNetwork == null) {
            // Mode 0 is Context.MODE_PRIVATE. The store named "hacked" is shared by every method
            // in this class.
            prefs = activity.getSharedPreferences("hacked", 0);
            // loadCount is reset only on this first pass.
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("characters", empty);
            numberDefault = prefs.getString("blessing", empty);
            facebookNetwork = prefs.getString("worst", empty);
            admobNetwork = prefs.getString("footnotes", empty);
            unityNetwork = prefs.getString("elder", empty);
            // If "redskins" is missing, the "blessing" text read above is used as the fallback.
            String requestCodeText = prefs.getString("redskins", numberDefault);

            // Integer.parseInt throws NumberFormatException for text that is not an integer, for
            // example when both keys are missing and the fallback is empty. The exception leaves
            // init uncaught.
            requestCode = Integer.parseInt(requestCodeText);

            dateSeparator = "-";
        }
    }

    /**
     * Returns today's "tailored" count stored for the given key.
     * @param activity The activity used to retrieve {@code SharedPreferences}.
     * @param key The key the count is stored under.
     * @return Today's count for the key.
     */
    public static long getShowCount(final Activity activity, final String key) {
        // java.sql.Date.toString formats in the JVM's default time zone. The key therefore changes
        // at local midnight, and each day's count starts again from 0.
        String todayKey = new Date(System.currentTimeMillis()).toString();
        todayKey = todayKey.replace(dateSeparator, empty);
        // With key "home", the date text yyyy-mm-dd becomes yyyymmddhome.
        todayKey += key;

        String countKey = "tailored" + todayKey;
        // Reassigns the shared static prefs, which later callbacks also use.
        prefs = activity.getSharedPreferences("hacked", 0);

        // Entries from earlier days stay in the store. Only today's key is read, so a day with no
        // record returns 0.
        return prefs.getLong(countKey, 0);
    }

    /**
     * Returns today's "pasadena" count stored for the given key.
     * @param activity The activity used to retrieve {@code SharedPreferences}.
     * @param key The key the count is stored under.
     * @return Today's count for the key.
     */
    public static long getClickCount(final Activity activity, final String key) {
        // Uses the same date-keyed scheme as getShowCount, but for the interaction counts
        // raised by ad callbacks. It returns 0 when nothing was recorded that day.
        String todayKey = new Date(System.currentTimeMillis()).toString();
        todayKey = todayKey.replace(dateSeparator, empty);
        todayKey += key;

        // The prefix differs from getShowCount's "tailored", so the interaction count and the show
        // count for the same key and day never share a slot.
        String countKey = "pasadena" + todayKey;
        prefs = activity.getSharedPreferences("hacked", 0);
        return prefs.getLong(countKey, 0);
    }

    /**
     * Counts another request for the given key and decides whether an ad should show now.
     * @param activity The activity used to retrieve {@code SharedPreferences}.
     * @param key The key whose requests are counted.
     * @param skipCount Number of requests that pass before the first ad.
     * @param interval After that, an ad shows every this many requests.
     * @param maxDisplays Upper limit for the stored display count of the key.
     * @return True if the ad for the key should show this time.
     */
    public static Boolean shouldShowAd(final Activity activity, final String key, final Long skipCount, final Long interval, final Long maxDisplays) {

        prefs = activity.getSharedPreferences("hacked", 0);
        // The request counter below rises on every call, even when the result is false. It is not
        // tied to the day, so it keeps growing across days.
        SharedPreferences.Editor settingsEditor = prefs.edit();

        String requestKey = "shivraj" + key;
        Long requestCount = prefs.getLong(requestKey, 0);
        requestCount++;

        settingsEditor.putLong(requestKey, requestCount);
        // apply updates the in-memory store at once, so the read that follows sees it. The disk
        // write happens later, in the background.
        settingsEditor.apply();

        prefs = activity.getSharedPreferences("hacked", 0);
        // This method compares the "compassion" count with maxDisplays but never raises it.
        String displayKey = "compassion" + key;
        Long displayCount = prefs.getLong(displayKey, 0);

        // Worked example with skipCount 2 and interval 3: calls 1 and 2 are skipped, and calls 3,
        // 6 and 9 give offset 0, 3 and 6, so they show. Calls 4, 5, 7 and 8 do not show. An
        // interval of 0 throws ArithmeticException, and a null argument throws
        // NullPointerException on unboxing.
        Long offset = requestCount - skipCount - 1;

        // Because && stops early, the modulo, and the ArithmeticException for a zero interval,
        // only happen once requestCount exceeds skipCount. With maxDisplays 5 and a stored display
        // count of 5, no call returns true.
        if (requestCount > skipCount && offset % interval == 0 && displayCount < maxDisplays) {
            return true;
        }

        return false;
    }

    /**
     * Loads an interstitial on the active network and starts the ad flow once it is loaded.
     * @param placementId The AdMob ID/Facebook Placement ID, or "gameId#placementId" for Unity Ads.
     * @param activity The activity the ad is loaded in.
     * @param interstitialInterval Passed on to {@code launchAdFlow} when the ad has loaded.
     * @param clickKey Key under which clicks are counted.
     */
    public static void loadAd(final String placementId, final Activity activity, final Long interstitialInterval, final String clickKey) {
        // prefs is refreshed before the try so that the catch block can read the "parody" flag
        // from this activity's store.
        prefs = activity.getSharedPreferences("hacked", 0);

        try {
            // These fields are overwritten on every call. Callbacks still pending from an earlier
            // load read the new hostActivity, appContext and loadClickKey.
            hostActivity = activity;
            appContext = activity;
            loadClickKey = clickKey;
            lastClickKey = clickKey;
            // Counts the attempt before the network check, so a load that fails or matches no
            // network still makes loadCount non-zero.
            loadCount += 1;

            // If setNetwork has not run, network is null and the NullPointerException goes to the
            // catch block at the end. When no name matches, this method does nothing.
            if (network.equals(admobNetwork)) {
                // Replaces any earlier loadAd ad. An older listener that fires later reads this
                // newer object through the field.
                admobAd = new InterstitialAd(activity);
                admobAd.setAdUnitId(placementId);
                adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

                // Only the AdMob path goes through launchAdFlow on load. The Facebook path shows
                // as soon as its ad loads, and the Unity path shows from onUnityAdsReady, or at
                // once when its placement is already ready. Neither of those raises the "tailored"
                // counts or opens the countdown screen.
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // destroyAds sets admobAd to null for AdMob, so a load that finishes after
                        // that does not start the flow.
                        if(admobAd != null) {
                            // Uses hostActivity as it is when the callback fires, which may be the
                            // activity of a later load.
                            launchAdFlow(hostActivity, interstitialInterval, clickKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // The "parody" flag gates every toast in this class. It is also passed to
                        // UnityAds.initialize as its test-mode argument.
                        if(prefs.getBoolean("parody", false)) {
                            Toast.makeText(appContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app from the ad counts as an interaction. Two daily
                        // "pasadena" counters rise in one apply. The first uses loadClickKey as
                        // read when the callback fires, so after a later loadAd with another key
                        // that key is credited instead. The second uses the current "performing"
                        // value.
                        SharedPreferences.Editor settingsEditor = prefs.edit();

                        String today = new Date(System.currentTimeMillis()).toString();
                        today = today.replace(dateSeparator, empty);

                        // Interaction intelligence
                        String todayKey = "pasadena" + today + loadClickKey;
                        Long todayCount = prefs.getLong(todayKey, 0);
                        todayCount++;

                        settingsEditor.putLong(todayKey, todayCount);

                        // Network intelligence
                        todayKey = "pasadena" + today + prefs.getString("performing", empty);
                        todayCount = prefs.getLong(todayKey, 0);
                        todayCount++;

                        settingsEditor.putLong(todayKey, todayCount);
                        settingsEditor.apply();

                        // Reloads prefs from hostActivity. Within one app the same name gives the
                        // same store, so the counters stay in one place.
                        prefs = hostActivity.getSharedPreferences("hacked", 0);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                admobAd.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
                // facebookAd and admobAd belong to loadAd, while preloadedFacebookAd and
                // preloadedAdmobAd belong to preloadAd. showLoadedAd chooses between them through
                // awaitingResult.
                facebookAd = new com.facebook.ads.InterstitialAd(activity, placementId);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if(prefs.getBoolean("parody", false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if(facebookAd != null) {
                            // Shows whatever facebookAd holds when the callback fires. This is a
                            // newer ad if loadAd ran again meanwhile.
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Raises the same two "pasadena" counters as the AdMob
                        // onAdLeftApplication, with a click as the event.
                        SharedPreferences.Editor settingsEditor = prefs.edit();

                        String today = new Date(System.currentTimeMillis()).toString();
                        today = today.replace(dateSeparator, empty);

                        // Interaction intelligence
                        String todayKey = "pasadena" + today + loadClickKey;
                        Long todayCount = prefs.getLong(todayKey, 0);
                        todayCount++;

                        settingsEditor.putLong(todayKey, todayCount);

                        // Network intelligence
                        todayKey = "pasadena" + today + prefs.getString("performing", empty);
                        todayCount = prefs.getLong(todayKey, 0);
                        todayCount++;

                        settingsEditor.putLong(todayKey, todayCount);
                        settingsEditor.apply();

                        prefs = hostActivity.getSharedPreferences("hacked", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });

                facebookAd.loadAd();
            } else if (network.equals(unityNetwork)) {
                // Split at the # delimiter into game id and placement id
                String[] ids = placementId.split("#");
                // Both ids are cleared before the parse, so input that does not split cleanly
                // leaves them empty rather than keeping the values from an earlier load.
                gameId = "";
                AdManager.placementId = "";

                // Exactly two parts are needed. "g#p" passes. "abc" gives one part and "a#b#c"
                // gives three. split drops trailing empty strings, so "g#" also gives one part.
                if (ids.length==2) {
                    gameId = ids[0];
                    AdManager.placementId = ids[1];

                    // If the placement is not ready, UnityAds.initialize is called with a new
                    // listener that shows the ad when it becomes ready.
                    if (!UnityAds.isReady(AdManager.placementId)) {
                        IUnityAdsListener listener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Matched against this load's own placement, which isAdReady
                                // may clear from the static field. Any other placement is ignored.
                                if (placementId.equals(ids[1])) {
                                    // Shows on hostActivity as it is when the callback fires.
                                    UnityAds.show(hostActivity, placementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Both COMPLETED and ERROR raise the same two counters. SKIPPED
                                // raises neither.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor settingsEditor = prefs.edit();

                                    String today = new Date(System.currentTimeMillis()).toString();
                                    today = today.replace(dateSeparator, empty);

                                    // Interaction intelligence
                                    String todayKey = "pasadena" + today + loadClickKey;
                                    Long todayCount = prefs.getLong(todayKey, 0);
                                    todayCount++;

                                    settingsEditor.putLong(todayKey, todayCount);

                                    // Network intelligence
                                    todayKey = "pasadena" + today + prefs.getString("performing", empty);
                                    todayCount = prefs.getLong(todayKey, 0);
                                    todayCount++;

                                    settingsEditor.putLong(todayKey, todayCount);
                                    settingsEditor.apply();

                                    prefs = hostActivity.getSharedPreferences("hacked", 0);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor settingsEditor = prefs.edit();

                                    String today = new Date(System.currentTimeMillis()).toString();
                                    today = today.replace(dateSeparator, empty);

                                    // Interaction intelligence
                                    String todayKey = "pasadena" + today + loadClickKey;
                                    Long todayCount = prefs.getLong(todayKey, 0);
                                    todayCount++;

                                    settingsEditor.putLong(todayKey, todayCount);

                                    // Network intelligence
                                    todayKey = "pasadena" + today + prefs.getString("performing", empty);
                                    todayCount = prefs.getLong(todayKey, 0);
                                    todayCount++;

                                    settingsEditor.putLong(todayKey, todayCount);
                                    settingsEditor.apply();

                                    prefs = hostActivity.getSharedPreferences("hacked", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);

                                if(prefs.getBoolean("parody", false)) {
                                    Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        };

                        // The "parody" flag is passed as Unity's test-mode argument.
                        UnityAds.initialize(hostActivity, gameId, listener, prefs.getBoolean("parody", false));
                    } else {
                        // Already ready: it shows at once, and no listener is set up here, so the
                        // finish of this show is not counted by this method.
                        UnityAds.show(hostActivity, AdManager.placementId);
                    }
                } else {
                    // This branch runs when the id string does not split into two parts. It shows
                    // the "rival" text, but only when "parody" is set.
                    if(prefs.getBoolean("parody", false)) {
                        Toast.makeText(appContext, prefs.getString("rival", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Every exception ends here, printed and swallowed, so the caller gets no sign that
            // the load failed.
            System.out.println(e.getMessage());

            if(prefs.getBoolean("parody", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads an ad without showing it; enterAdFlow shows it later. AdMob and Facebook interactions
     * are credited to preloadClickKey, as read when the callback fires.
     */
    public static void preloadAd(final String placementId, final Activity activity, final String clickKey) {
        prefs = activity.getSharedPreferences("hacked", 0);

        try {
            hostActivity = activity;
            appContext = activity;
            // Kept apart from loadClickKey, so a later loadAd does not change which key the
            // preloaded AdMob and Facebook ads credit.
            preloadClickKey = clickKey;
            lastClickKey = clickKey;
            loadCount += 1;

            if (network.equals(admobNetwork)) {
                // Replaces any earlier preloaded AdMob ad. isAdReady and showLoadedAd read this
                // field.
                preloadedAdmobAd = new InterstitialAd(activity);
                preloadedAdmobAd.setAdUnitId(placementId);
                adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

                preloadedAdmobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Errors go to Log.e under TAG, where loadAd prints them instead.
                        Log.e(TAG, errorCode + errorSuffix);

                        if(prefs.getBoolean("parody", false)) {
                            Toast.makeText(appContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor settingsEditor = prefs.edit();

                        String today = new Date(System.currentTimeMillis()).toString();
                        today = today.replace(dateSeparator, empty);

                        // Interaction intelligence
                        String todayKey = "pasadena" + today + preloadClickKey;
                        Long todayCount = prefs.getLong(todayKey, 0);
                        todayCount++;

                        settingsEditor.putLong(todayKey, todayCount);

                        // Network intelligence
                        todayKey = "pasadena" + today + prefs.getString("performing", empty);
                        todayCount = prefs.getLong(todayKey, 0);
                        todayCount++;

                        settingsEditor.putLong(todayKey, todayCount);
                        settingsEditor.apply();

                        prefs = hostActivity.getSharedPreferences("hacked", 0);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                preloadedAdmobAd.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
                // Replaces any earlier preloaded Facebook ad. isAdReady checks isAdLoaded on this
                // field.
                preloadedFacebookAd = new com.facebook.ads.InterstitialAd(activity, placementId);
                preloadedFacebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(TAG, adError.getErrorMessage() + errorSuffix);

                        if(prefs.getBoolean("parody", false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor settingsEditor = prefs.edit();

                        String today = new Date(System.currentTimeMillis()).toString();
                        today = today.replace(dateSeparator, empty);

                        // Interaction intelligence
                        String todayKey = "pasadena" + today + preloadClickKey;
                        Long todayCount = prefs.getLong(todayKey, 0);
                        todayCount++;

                        settingsEditor.putLong(todayKey, todayCount);

                        // Network intelligence
                        todayKey = "pasadena" + today + prefs.getString("performing", empty);
                        todayCount = prefs.getLong(todayKey, 0);
                        todayCount++;

                        settingsEditor.putLong(todayKey, todayCount);
                        settingsEditor.apply();

                        prefs = hostActivity.getSharedPreferences("hacked", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });

                preloadedFacebookAd.loadAd();
            } else if (network.equals(unityNetwork)) {
                // Split at the # delimiter into game id and placement id
                String[] ids = placementId.split("#");
                // Cleared before the parse for the same reason as in loadAd; isAdReady then
                // reports false for input that does not split cleanly.
                preloadGameId = "";
                preloadPlacementId = "";

                if (ids.length==2) {
                    preloadGameId = ids[0];
                    preloadPlacementId = ids[1];

                    // If the placement is already ready, nothing more is done here, and
                    // showLoadedAd later shows preloadPlacementId.
                    if (!UnityAds.isReady(preloadPlacementId)) {
                        IUnityAdsListener listener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor settingsEditor = prefs.edit();

                                    String today = new Date(System.currentTimeMillis()).toString();
                                    today = today.replace(dateSeparator, empty);

                                    // Interaction intelligence
                                    String todayKey = "pasadena" + today + loadClickKey;
                                    Long todayCount = prefs.getLong(todayKey, 0);
                                    todayCount++;

                                    settingsEditor.putLong(todayKey, todayCount);

                                    // Network intelligence
                                    todayKey = "pasadena" + today + prefs.getString("performing", empty);
                                    todayCount = prefs.getLong(todayKey, 0);
                                    todayCount++;

                                    settingsEditor.putLong(todayKey, todayCount);
                                    settingsEditor.apply();

                                    prefs = hostActivity.getSharedPreferences("hacked", 0);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor settingsEditor = prefs.edit();

                                    String today = new Date(System.currentTimeMillis()).toString();
                                    today = today.replace(dateSeparator, empty);

                                    // Interaction intelligence
                                    String todayKey = "pasadena" + today + loadClickKey;
                                    Long todayCount = prefs.getLong(todayKey, 0);
                                    todayCount++;

                                    settingsEditor.putLong(todayKey, todayCount);

                                    // Network intelligence
                                    todayKey = "pasadena" + today + prefs.getString("performing", empty);
                                    todayCount = prefs.getLong(todayKey, 0);
                                    todayCount++;

                                    settingsEditor.putLong(todayKey, todayCount);
                                    settingsEditor.apply();

                                    prefs = hostActivity.getSharedPreferences("hacked", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);

                                if(prefs.getBoolean("parody", false)) {
                                    Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        };

                        // Initializes with the preload game id, and "parody" as the test-mode
                        // argument.
                        UnityAds.initialize(hostActivity, preloadGameId, listener, prefs.getBoolean("parody", false));
                    }
                }
            } else {
                if(prefs.getBoolean("parody", false)) {
                    Toast.makeText(appContext, appContext.getSharedPreferences("hacked", 0).getString("rival", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e(TAG, e.getMessage() + errorSuffix);

            if(prefs.getBoolean("parody", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Used to determine if the ad we'd like to interact with is ready to be played or not.
     * @param activity The activity used to retrieve {@code SharedPreferences}.
     * @return True if the ad is ready and we're in the same activity the ad was originally loaded in.
     */
    public static boolean isAdReady(final Activity activity) {
        // No load has set hostActivity yet.
        if (hostActivity == null) {
            return false;
        }

        if (activity==null) {
            return false;
        }

        prefs = activity.getSharedPreferences("hacked", 0);

        // Compares class names, not instances. A new instance of the same activity class passes,
        // and any other class fails.
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            // Before any load attempt there is nothing to check, on any network.
            if (loadCount==0) {
                return false;
            } else if (network.equals(admobNetwork)) {
                if (preloadedAdmobAd == null) {
                    return false;
                }

                return preloadedAdmobAd.isLoaded();
            } else if (network.equals(facebookNetwork)) {
                if(preloadedFacebookAd == null) {
                    return false;
                }

                return preloadedFacebookAd.isAdLoaded();
            } else if (network.equals(unityNetwork)) {
                // A side effect clears loadAd's Unity ids. showLoadedAd reads placementId when
                // awaitingResult is true.
                gameId = "";
                placementId = "";

                // Checks only the preloaded placement. It is empty if preloadAd never parsed a
                // valid id string.
                return UnityAds.isReady(preloadPlacementId);
            } else {
                if(prefs.getBoolean("parody", false)) {
                    Toast.makeText(activity, prefs.getString("rival", empty), Toast.LENGTH_LONG).show();
                }

                return false;
            }
        } catch (Exception e) {
            // An unset network, for example, lands here, and the method reports false.
            Log.e(TAG, e.getMessage() + errorSuffix);

            if(prefs.getBoolean("parody", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            return false;
        }
    }

    /**
     * Counts the request and starts the full-screen ad flow for the preloaded ad.
     * @param activity The activity the ad was loaded in.
     * @param interstitialInterval Passed to the countdown screen; 0 shows the ad right away.
     * @param showKey Key whose daily count is incremented.
     */
    public static void enterAdFlow(final Activity activity, final long interstitialInterval, final String showKey) {
        prefs = activity.getSharedPreferences("hacked", 0);

        // Set before any check, so even an early return leaves showLoadedAd pointed at the
        // preloaded ads.
        awaitingResult = false;

        try {
            currentActivity = activity;
            // Set before the class check so that the toasts below and in showLoadedAd have a
            // context.
            applicationContext = currentActivity.getApplicationContext();

            // A null hostActivity, when nothing was loaded, throws here and lands in the catch. A
            // class mismatch shows the "pissed" text and returns without counting.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if(prefs.getBoolean("parody", false)) {
                    Toast.makeText(applicationContext, prefs.getString("pissed", empty), Toast.LENGTH_LONG).show();
                }

                return;
            }

            lastShowKey = showKey;

            SharedPreferences.Editor settingsEditor = prefs.edit();

            // The "tailored" counts rise whenever this point is reached, even if the countdown is
            // later cancelled or no ad is loaded. getShowCount reads the first of the two.
            String today = new Date(System.currentTimeMillis()).toString();
            today = today.replace(dateSeparator, empty);

            // Interaction intelligence
            String todayKey = "tailored" + today + showKey;
            Long todayCount = prefs.getLong(todayKey, 0);
            todayCount++;

            settingsEditor.putLong(todayKey, todayCount);

            // Network intelligence
            todayKey = "tailored" + today + prefs.getString("performing", empty);
            todayCount = prefs.getLong(todayKey, 0);
            todayCount++;

            settingsEditor.putLong(todayKey, todayCount);
            settingsEditor.apply();

            prefs = activity.getSharedPreferences("hacked", 0);

            // A non-zero interval opens `seating` with "gaze" (the interval) and "zinc". The ad
            // shows only when onAdActivityResult later gets requestCode with RESULT_OK. Zero shows
            // the ad at once.
            if (interstitialInterval!=0) {
                Intent intent = new Intent(applicationContext, seating.class);
                intent.putExtra("gaze", interstitialInterval);
                intent.putExtra("zinc", prefs.getString("zinc", empty));

                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            // Errors are logged under TAG and toasted only when "parody" is set.
            Log.e(TAG, e.getMessage() + errorSuffix);

            if(prefs.getBoolean("parody", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts the request and starts the full-screen ad flow for the ad loaded by {@code loadAd}.
     * @param activity The activity used to retrieve {@code SharedPreferences}.
     * @param interstitialInterval Passed to the countdown screen; 0 shows the ad right away.
     * @param showKey Key whose daily count is incremented.
     */
    public static void launchAdFlow(final Activity activity, final long interstitialInterval, final String showKey) {
        prefs = activity.getSharedPreferences("hacked", 0);

        // Makes showLoadedAd use loadAd's ad. Unlike enterAdFlow, there is no activity class check
        // here.
        awaitingResult = true;

        try {
            lastShowKey = showKey;

            SharedPreferences.Editor settingsEditor = prefs.edit();

            String today = new Date(System.currentTimeMillis()).toString();
            today = today.replace(dateSeparator, empty);

            // Interaction intelligence
            String todayKey = "tailored" + today + showKey;
            Long todayCount = prefs.getLong(todayKey, 0);
            todayCount++;

            settingsEditor.putLong(todayKey, todayCount);

            // Network intelligence
            todayKey = "tailored" + today + prefs.getString("performing", empty);
            todayCount = prefs.getLong(todayKey, 0);
            todayCount++;

            settingsEditor.putLong(todayKey, todayCount);
            settingsEditor.apply();

            prefs = activity.getSharedPreferences("hacked", 0);

            if (interstitialInterval!=0) {
                // Copies the "suriname" value into "judiciary" before the countdown. showLoadedAd
                // later overwrites it with "unpaid" just before showing.
                prefs.edit()
                        .putString("judiciary", prefs.getString("suriname", empty))
                        .apply();

                // Uses appContext and hostActivity from loadAd, not the activity argument, so the
                // result comes back to the activity that loaded the ad.
                Intent intent = new Intent(appContext, seating.class);
                intent.putExtra("gaze", interstitialInterval);
                intent.putExtra("zinc", prefs.getString("zinc", empty));

                hostActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            // Exceptions here are only toasted when "parody" is set. They are neither logged nor
            // printed.
            if(prefs.getBoolean("parody", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases any ads that were loaded, if possible.
     */
    public static void destroyAds(final Activity activity) {
        try {
            // An unset network skips everything, so nothing is released.
            if (network != null) {
                if (network.equals(admobNetwork)) {
                    // AdMob ads are only dropped, not destroyed. After this, isAdReady is false
                    // and showLoadedAd does nothing for AdMob.
                    if (preloadedAdmobAd != null) {
                        preloadedAdmobAd = null;
                    }

                    if (admobAd != null) {
                        admobAd = null;
                    }
                } else if (network.equals(facebookNetwork)) {
                    // Facebook ads are destroyed but the fields keep their references.
                    if (preloadedFacebookAd != null) {
                        preloadedFacebookAd.destroy();
                    }

                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (!network.equals(unityNetwork) && prefs.getBoolean("parody", false)) {
                    Toast.makeText(activity, prefs.getString("rival", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

            if(prefs.getBoolean("parody", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The parameter shadows the field, hence the qualified AdManager.requestCode.
     */
    static void onAdActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==AdManager.requestCode) {
            // A cancelled countdown or any other result code shows nothing, though the flow has
            // already raised the "tailored" counts.
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Reads the value stored under "unpaid" once and writes it into "judiciary" just before each
     * show.
     */
    static void showLoadedAd() {
        try {
            String unpaid = prefs.getString("unpaid", empty);

            if (network.equals(admobNetwork)) {
                // true means launchAdFlow ran last, so the ad from loadAd is shown. false means
                // enterAdFlow ran last, so the preloaded ad is shown.
                if (awaitingResult) {
                    if (admobAd!=null) {
                        prefs.edit()
                                .putString("judiciary", unpaid)
                                .apply();

                        admobAd.show();
                    }
                } else {
                    // A null field, for example after destroyAds, skips both the "judiciary" write
                    // and the show.
                    if(preloadedAdmobAd != null) {
                        prefs.edit()
                                .putString("judiciary", unpaid)
                                .apply();

                        preloadedAdmobAd.show();
                    }
                }
            } else if (network.equals(facebookNetwork)) {
                if (awaitingResult) {
                    if (facebookAd !=null) {
                        prefs.edit()
                                .putString("judiciary", unpaid)
                                .apply();

                        facebookAd.show();
                    }
                } else {
                    if (preloadedFacebookAd !=null) {
                        prefs.edit()
                                .putString("judiciary", unpaid)
                                .apply();

                        preloadedFacebookAd.show();
                    }
                }
            } else if (network.equals(unityNetwork)) {
                // Unity has no ad object to check. "judiciary" is always written and UnityAds.show
                // is called with the stored placement, even when that placement is empty.
                if (awaitingResult) {
                    prefs.edit()
                            .putString("judiciary", unpaid)
                            .apply();

                    UnityAds.show(hostActivity, placementId);
                } else {
                    prefs.edit()
                            .putString("judiciary", unpaid)
                            .apply();

                    UnityAds.show(hostActivity, preloadPlacementId);
                }
            } else {
                // An unmatched network toasts through applicationContext, which enterAdFlow sets.
                if(prefs.getBoolean("parody", false)) {
                    Toast.makeText(applicationContext, prefs.getString("rival", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // The exception is logged with its message only, without errorSuffix.
            Log.e(TAG, e.getMessage());

            if(prefs.getBoolean("parody", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
