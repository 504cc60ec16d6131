// Stand-in for the Audience Network SDK (not available here): loads answer on the main looper, no ad is drawn.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private static final String TAG = "AudienceNetworkStandIn";
    private static final String PLACEMENT_ID_FORM = "\\d+_\\d+";

    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    // Bumped by each load and by destroy, so an answer for an older load or a destroyed ad is dropped.
    private int loadSerial;

    /**
     * Ignores the context, which the SDK needs to open the ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    // A placement id of the form digits_digits loads; any other id fails with error 1011.
    public void loadAd() {
        final int serial = ++loadSerial;
        final boolean valid = placementId != null && placementId.matches(PLACEMENT_ID_FORM);
        // Answers only once the main looper runs, never from a network request as in the SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (serial != loadSerial) {
                    return;
                }
                loaded = valid;
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, new AdError(1011, "Invalid placement id: " + placementId));
                }
            }
        });
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        if (config != null && config.adListener != null) {
            adListener = config.adListener;
        }
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // Shows only a loaded ad: logs it, then displayed, impression and dismissed, synchronously.
    public boolean show() {
        if (!loaded) {
            Log.w(TAG, "Audience Network interstitial not loaded: " + placementId);
            return false;
        }
        loaded = false;
        Log.i(TAG, "Audience Network interstitial shown: " + placementId);
        InterstitialAdListener listener = adListener;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        loadSerial++;
        loaded = false;
        adListener = null;
    }

    public static class LoadAdConfig {
        private final InterstitialAdListener adListener;

        private LoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }
    }

    /**
     * Takes only a listener, unlike the SDK builder, which also offers withBid and withCacheFlags.
     */
    public static class LoadConfigBuilder {
        private InterstitialAdListener adListener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }
}
