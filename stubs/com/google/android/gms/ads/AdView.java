// Stand-in for the AdMob SDK (not available here): a blank banner view that only logs load requests.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdMobStandIn";

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs here; AdMob's AdView fetches and draws a banner.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "AdMob banner load requested");
    }
}
