/*
 * Shows the "hours" string from the "hacked" preferences, or an empty string when none is stored,
 * and closes when the pending view is tapped.
 */
package com.hd.car.wallpaper.best.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Screen that freed opens after a set or save: shows the "hours" text freed just wrote.
 */
public class inclusive extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inclusive);
        ((TextView) findViewById(R.id.hours)).setText(getSharedPreferences("hacked", Context.MODE_PRIVATE).getString("hours", ""));
        findViewById(R.id.pending).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so no result code is set here.
                finish();
            }
        });
    }
}
