/*
 * For classes that list it in @Config, replaces GoogleApiAvailability's availability check with
 * the static status; Robolectric calls the @Resetter after each test, so a value set in one test
 * does not carry into the next.
 */
package com.hd.car.wallpaper.best.wallpaper;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Plays the device's Google Play services for runs and tests (Robolectric's shadows-playservices
 * is not served for 4.18.1): a run or test sets them available or not; missing by default.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesShadow {
    static int status = ConnectionResult.SERVICE_MISSING;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    @Resetter
    public static void reset() {
        status = ConnectionResult.SERVICE_MISSING;
    }
}
