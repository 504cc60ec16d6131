// Stand-in for the AdMob SDK (not available here): old interstitial API; loads answer on the main looper, no ad is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "AdMobStandIn";
    private static final String UNIT_ID_FORM = "ca-app-pub-\\d{16}/\\d{10}";

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // A unit id in AdMob's form loads; any other id fails with ERROR_CODE_INVALID_REQUEST.
    public void loadAd(AdRequest adRequest) {
        final boolean valid = adUnitId != null && adUnitId.matches(UNIT_ID_FORM);
        // A matching id always loads here, while AdMob can also fail with network or no-fill
        // errors.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = valid;
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Shows only a loaded ad: logs it, then opened and closed, synchronously.
    public void show() {
        if (!loaded) {
            Log.w(TAG, "AdMob interstitial not loaded: " + adUnitId);
            return;
        }
        loaded = false;
        Log.i(TAG, "AdMob interstitial shown: " + adUnitId);
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
