// Stand-in for the Unity Ads SDK (not available here): old and new API on static state; answers on the main looper, no ad is drawn.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    private static final String TAG = "UnityAdsStandIn";

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, INVALID_ARGUMENT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT, NO_FILL }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR }

    private static boolean initialized;
    // New API: placements loaded and not yet shown.
    private static final Set<String> loaded = new LinkedHashSet<>();
    // Old API: placements asked about through isReady, and those made ready by initialize.
    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener oldListener;

    private UnityAds() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean isGameId(String gameId) {
        return gameId != null && gameId.matches("\\d+");
    }

    /**
     * testMode is ignored here, while Unity Ads uses it to serve test ads.
     */
    public static void initialize(Context context, final String gameId, boolean testMode, final IUnityAdsInitializationListener listener) {
        final boolean valid = isGameId(gameId);
        post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    initialized = true;
                }
                if (listener == null) {
                    return;
                }
                if (valid) {
                    listener.onInitializationComplete();
                } else {
                    listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Invalid game id: " + gameId);
                }
            }
        });
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // Once initialized, every placement id loads here, even unknown ones, while Unity
                // Ads can answer NO_FILL or INVALID_ARGUMENT.
                if (initialized) {
                    loaded.add(placementId);
                }
                if (listener == null) {
                    return;
                }
                if (initialized) {
                    listener.onUnityAdsAdLoaded(placementId);
                } else {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
                }
            }
        });
    }

    // Shows a loaded placement: logs it, then start and complete, synchronously.
    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener listener) {
        // Every failure here is NOT_READY, even before initialize, where Unity Ads reports
        // NOT_INITIALIZED.
        if (!loaded.remove(placementId)) {
            if (listener != null) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready: " + placementId);
            }
            return;
        }
        Log.i(TAG, "Unity Ads placement shown: " + placementId);
        if (listener != null) {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        }
    }

    // Old API: a placement asked about here becomes ready on the next successful initialize.
    public static boolean isReady(String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            return false;
        }
        if (ready.contains(placementId)) {
            return true;
        }
        // A placement first asked about after initialize stays unready until initialize runs
        // again, while Unity Ads readies placements without being asked.
        asked.add(placementId);
        return false;
    }

    public static void initialize(Activity activity, final String gameId, IUnityAdsListener listener, boolean testMode) {
        oldListener = listener;
        final boolean valid = isGameId(gameId);
        post(new Runnable() {
            @Override
            public void run() {
                if (!valid) {
                    if (oldListener != null) {
                        oldListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Invalid game id: " + gameId);
                    }
                    return;
                }
                initialized = true;
                List<String> nowReady = new ArrayList<>(asked);
                asked.clear();
                ready.addAll(nowReady);
                for (String placementId : nowReady) {
                    if (oldListener != null) {
                        oldListener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    // Old API: shows a ready placement: logs it, then start and finish, synchronously.
    public static void show(Activity activity, String placementId) {
        // Once removed, the placement is ready again only after a later isReady and initialize,
        // while Unity Ads fetched a new ad by itself.
        if (!ready.remove(placementId)) {
            if (oldListener != null) {
                oldListener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            }
            return;
        }
        Log.i(TAG, "Unity Ads placement shown: " + placementId);
        if (oldListener != null) {
            oldListener.onUnityAdsStart(placementId);
            oldListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
