// Stand-in for the Audience Network SDK (not available here): initialization only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        Log.i("AudienceNetworkStandIn", "Audience Network initialized");
    }
}
