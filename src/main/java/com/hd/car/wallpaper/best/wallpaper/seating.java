/*
 * Drives a one-second tick on the main looper: each tick shows the remaining count and then
 * decrements it, and the first tick that finds the count at zero or below sets RESULT_OK and
 * finishes. onCreate reads both extras and runs the first tick synchronously, and onDestroy
 * removes any tick still queued.
 */
package com.hd.car.wallpaper.best.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Countdown screen started by AdManager before an interstitial: shows the "zinc" text and counts
 * the "gaze" seconds down, then returns RESULT_OK. Backing out finishes with the default
 * RESULT_CANCELED, so no ad is shown.
 */
public class seating extends Activity {
    /**
     * Read from the gaze extra; a zero, negative or missing value finishes with RESULT_OK on the
     * very first tick.
     */
    long remaining;
    TextView countdown;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            countdown.setText(String.valueOf(remaining));
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seating);
        ((TextView) findViewById(R.id.zinc)).setText(getIntent().getStringExtra("zinc"));
        countdown = findViewById(R.id.gaze);
        remaining = getIntent().getLongExtra("gaze", 0);
        // Runs inside onCreate, so the starting number shows at once. With gaze 3 the screen shows
        // 3, 2 and 1 a second apart and finishes one second after showing 1, three seconds in all.
        tick.run();
    }

    @Override
    protected void onDestroy() {
        // Without this, a tick still queued would run after the activity is destroyed and call
        // setResult and finish on it.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
