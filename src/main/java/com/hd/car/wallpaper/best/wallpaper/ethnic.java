/*
 * Shows a screen of eight entries on a black background. Every text and target package name on it
 * comes from the "avenuesconrad" preferences, and tapping an entry opens the store page for that
 * entry's package. onCreate caches the store package and the two URL bases, then wires each entry
 * to openStorePage. openStorePage sends a view intent built from the market base to the configured
 * store app when that app can resolve it, and otherwise opens the fallback base. The screen also
 * writes the "stimulated" value into the shared "priority" preference on creation and destruction,
 * and horse.onResume checks that key to decide whether to close.
 */
package com.hd.car.wallpaper.best.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class ethnic extends AppCompatActivity {

    /**
     * Ends the screen the same way as the listener attached to R.id.pending in onCreate.
     */
    public void exits(View view) {
        finish();
    }

    SharedPreferences prefs;
    /**
     * A resolved activity must belong to this package before the market intent is pinned to it in
     * openStorePage.
     */
    String storePackage;
    String fallbackBase;
    String marketBase;
    /**
     * savedPriority holds the "stimulated" value that is written into "priority". emptyString is
     * the default for every lookup below.
     */
    String savedPriority, emptyString;

    @Override
    protected void onResume() {

        super.onResume();


    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happier);

        Button exitButton = findViewById(R.id.pending);
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // openStorePage reads the three values cached here rather than re-reading preferences. A
        // change to "urging", "wilkinson" or "flee" made after onCreate is not seen until the
        // activity is recreated.
        prefs = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        emptyString = "";
        marketBase = prefs.getString("urging", "");
        storePackage = prefs.getString("wilkinson", emptyString);
        fallbackBase = prefs.getString("flee", emptyString);
        savedPriority = prefs.getString("stimulated", emptyString);
        // Putting the "stimulated" value into "priority" lets horse.onResume match it against its
        // own savedPriority and finish when the user returns there.
        getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit().putString("priority", savedPriority).apply();
        ((TextView)findViewById(R.id.prafulla)).setText(prefs.getString("bombing",emptyString));
        ((TextView)findViewById(R.id.abortion)).setText(prefs.getString("brahmadutt",emptyString));
        ((TextView)findViewById(R.id.manner)).setText(prefs.getString("sudhi",emptyString));
        // Each of the eight entries follows the same pattern: a title from its own key, the shared
        // "sudhi" subtitle, and a click that opens the store page for a package stored under a
        // third key. The package key is read at click time, so a value written after onCreate is
        // still used.
        findViewById(R.id.enclosures).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(ethnic.this, prefs.getString("lexmark",emptyString));

            }
        });
        ((TextView)findViewById(R.id.subhan)).setText(prefs.getString("ilamporai",emptyString));
        ((TextView)findViewById(R.id.bark)).setText(prefs.getString("sudhi",emptyString));
        findViewById(R.id.munich).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(ethnic.this, prefs.getString("remove",emptyString));

            }
        });
        ((TextView)findViewById(R.id.cancun)).setText(prefs.getString("antibody",emptyString));
        ((TextView)findViewById(R.id.ajamil)).setText(prefs.getString("sudhi",emptyString));
        findViewById(R.id.sparse).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(ethnic.this, prefs.getString("voted",emptyString));

            }
        });
        ((TextView)findViewById(R.id.gowns)).setText(prefs.getString("tempted",emptyString));
        ((TextView)findViewById(R.id.commanders)).setText(prefs.getString("sudhi",emptyString));
        findViewById(R.id.animishanimesh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(ethnic.this, prefs.getString("taps",emptyString));

            }
        });
        ((TextView)findViewById(R.id.trivikram)).setText(prefs.getString("locks",emptyString));
        ((TextView)findViewById(R.id.broker)).setText(prefs.getString("sudhi",emptyString));
        findViewById(R.id.erected).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(ethnic.this, prefs.getString("booster",emptyString));

            }
        });
        ((TextView)findViewById(R.id.cornell)).setText(prefs.getString("here",emptyString));
        ((TextView)findViewById(R.id.assorted)).setText(prefs.getString("sudhi",emptyString));
        findViewById(R.id.smaran).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(ethnic.this, prefs.getString("forming",emptyString));

            }
        });
        ((TextView)findViewById(R.id.robe)).setText(prefs.getString("emulator",emptyString));
        ((TextView)findViewById(R.id.marathon)).setText(prefs.getString("sudhi",emptyString));
        findViewById(R.id.forest).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(ethnic.this, prefs.getString("muller",emptyString));

            }
        });
        ((TextView)findViewById(R.id.epilepsy)).setText(prefs.getString("collage",emptyString));
        ((TextView)findViewById(R.id.kenwood)).setText(prefs.getString("sudhi",emptyString));
        // Last entry, wired like the seven above with "collage" as title and "showed" as package
        // key.
        findViewById(R.id.nominated).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(ethnic.this, prefs.getString("showed",emptyString));

            }
        });



        // The root layout's background is forced to black after the content view is inflated,
        // whatever the layout file sets.
        RelativeLayout mainLL=findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.BLACK);

    }

    @Override
    protected void onDestroy() {
        // Writing "priority" again at destroy time means it holds the "stimulated" value when an
        // earlier screen resumes, even if something changed it while this one was open.
        getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit().putString("priority",savedPriority).apply();
        super.onDestroy();
    }

    /**
     * Builds an ACTION_VIEW intent from the cached marketBase plus packageName and asks the
     * package manager for every activity that can handle it. Only an activity whose app package
     * equals storePackage is used; an empty result or no match goes to the fallback URI.
     */
    public void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketBase + packageName));
        boolean marketFound = false;


        // find all activities able to handle the intent
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
        // The loop stops at the first match. For example, with three handlers where the second is
        // from storePackage, the second is launched and the third is never checked.
        for (ResolveInfo otherApp : otherApps) {

            // look for the configured store app
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals(storePackage)) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                // Pinning the exact resolved activity with setComponent keeps the system from
                // showing a chooser among the other handlers.
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // reset the task if needed
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // clear anything above the target activity so the requested page is shown
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // only the store app may handle the intent
                intent.setComponent(componentName);

                context.startActivity(intent);
                // Setting the flag prevents the fallback below from also opening the web URI.
                marketFound = true;
                break;

            }
        }
        // Reached when no handler belongs to storePackage, including when the query returned no
        // handlers at all. The plain fallbackBase plus packageName intent is left to the system to
        // resolve.
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(fallbackBase + packageName));
            context.startActivity(webIntent);

        }
    }

}
