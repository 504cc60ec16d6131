/*
 * Shows a prompt screen that, on each creation, increments a persisted launch counter and picks
 * one of three modes: phone, info or rate. The mode sets the message shown and what the action
 * button does. Texts, ids and URL bases come from the "avenuesconrad" preferences, and a config
 * object is parsed with Gson from the JSON under "column", then passed with three ids to
 * rajendra.preloadAd and rajendra.showInterstitial. The "priority" key is shared with ethnic. This
 * screen writes the "male" value on create and destroy, its action button and ethnic write other
 * values, and onResume finishes the screen when it finds one of three known values. In rate mode
 * the action requests an in-app review or opens the store page, then turns the main button into a
 * BACK button.
 */
package com.hd.car.wallpaper.best.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class horse extends AppCompatActivity {
    /**
     * These three ids are always passed to rajendra in this order, paired with simulated21,
     * simulated22 and simulated23 of the parsed config.
     */
    String rakshaId, indraneelId, amigaId;
    /**
     * priorityValue comes from "male" and is what this screen writes into "priority". altPriority
     * ("shelving") and backupPriority ("prevalent") are, with savedPriority, the values that make
     * onResume close the screen.
     */
    String buttonId, priorityValue, altPriority, backupPriority;
    /**
     * launchCount mirrors the persisted "set_or_save_count" after this launch's increment.
     * attemptCount is the "attorney" value read once in onCreate. resumeCount counts onResume
     * calls since onCreate reset it to zero.
     */
    long launchCount, attemptCount, resumeCount;
    String savedPriority;
    SharedPreferences prefs;

    /**
     * Set to this in onCreate. The click listeners and review callbacks use it, so they rely on
     * onCreate having run first.
     */
    Activity activity;
    /**
     * Each branch of the mode logic in onCreate sets exactly one of these three flags.
     */
    boolean phoneMode, infoMode, rateMode;
    /**
     * Becomes true once the rate action has run, after which the main button only closes the
     * screen.
     */
    boolean reviewStarted = false;


    @Override
    protected void onResume() {

        super.onResume();
        // The resume that directly follows onCreate makes this 1 and is skipped. Coming back from
        // another activity makes it 2 or more and runs the check.
        resumeCount++;
        // on later resumes, show again unless a known screen set the priority
        if (resumeCount > 1l) {

            boolean showAgain = false;
            SharedPreferences prefs = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
            String priority = prefs.getString("priority", "");
            // Example: if ethnic wrote its "stimulated" value and that equals savedPriority, the
            // condition fails and the screen finishes. If "priority" still holds the "male" value
            // from onCreate and that differs from all three, rajendra.preloadAd is called again
            // and the screen stays.
            if (!priority.equals(savedPriority)
                    && !priority.equals(altPriority)
                    && !priority.equals(backupPriority)

            ) {
                showAgain = true;
            }
            if (showAgain) {
                // The config is parsed again from the current "column" JSON on each qualifying
                // resume, not reused from onCreate.
                Gson gson = new Gson();
                String json = prefs.getString("column", "");
                AdConfig remoteConfig =
                        gson.fromJson(json, AdConfig.class);
                rajendra.preloadAd(activity, rakshaId,
                        remoteConfig.simulated21,
                        amigaId,
                        remoteConfig.simulated22,
                        indraneelId,
                        remoteConfig.simulated23,
                        false);

            }
            if (!showAgain) {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Restores "priority" to the "male" value when this screen is destroyed.
        getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit().putString("priority", priorityValue).apply();
        super.onDestroy();
    }

    /**
     * Requests a ReviewInfo from the Play in-app review API. On success it launches the flow,
     * whose result is ignored. On a failed request it shows the message and opens the store page
     * through openStorePage().
     */
    private void requestReview(final String packageName) {
        // Uses the activity field assigned in onCreate, which has always run before any button can
        // call this.
        ReviewManager manager = ReviewManagerFactory.create(horse.this.activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(horse.this.activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                            // Nothing to do once the flow has finished.
                        }
                    });
                } else {
                    // Show the error and fall back to the store page.
                    Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                    openStorePage(horse.this.activity, packageName);
                }
            }
        });


    }

    /**
     * Builds the link from a prefix plus id. The prefix is "address" by default, or "sunasi" when
     * id is all digits. Example: id "12345" uses the "sunasi" prefix, while "abc1" uses "address".
     */
    private void openLink(String id) {
        SharedPreferences sharedPreferences = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String parsedText = sharedPreferences.getString("address", "") + id;
        if (TextUtils.isDigitsOnly(id)) {
            parsedText = sharedPreferences.getString("sunasi", "") + id;
        }

        Uri uri = Uri.parse(parsedText);
        // The intent is started without choosing a handler, so the system resolves the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));


    }

    /**
     * Same store-or-web logic as ethnic.openStorePage, but reads the three base strings from
     * preferences on each call.
     */
    public void openStorePage(Context context, String packageName) {
        // Unlike ethnic, the store package and both URL bases are read on each call, so the latest
        // preference values are always used.
        SharedPreferences sharedPreferences = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);

        String storePackage = sharedPreferences.getString("wilkinson", "");
        String fallbackBase = sharedPreferences.getString("flee", "");
        String marketBase = sharedPreferences.getString("urging", "");


        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketBase + packageName));
        boolean marketFound = false;


        // find all activities able to handle the intent
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
        // Only the first handler from the store package is launched, because the loop breaks after
        // starting it.
        for (ResolveInfo otherApp : otherApps) {

            // look for the configured store app
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals(storePackage)) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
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
                marketFound = true;
                break;

            }
        }
        // With no matching handler, the fallback base plus packageName is opened instead.
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(fallbackBase + packageName));
            context.startActivity(webIntent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so the first onResume after creation counts as 1 and is ignored.
        resumeCount = 0l;
        activity = this;
        prefs = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        attemptCount = prefs.getLong("attorney", 0l);
        priorityValue = prefs.getString("male", "");
        amigaId = prefs.getString("amiga", "");
        buttonId = prefs.getString("button", "");
        // This local shadows the field. It is incremented, saved back and then copied to the
        // field. Example: a stored 4 becomes 5, and 5 is used for the mode choice below.
        long launchCount = prefs.getLong("set_or_save_count", 0l);
        rakshaId = prefs.getString("raksha", "");
        savedPriority = prefs.getString("stimulated", "");
        indraneelId = prefs.getString("indraneel", "");

        altPriority = prefs.getString("shelving", "");
        backupPriority = prefs.getString("prevalent", "");

        launchCount++;
        prefs.edit().putLong("set_or_save_count", launchCount).apply();
        this.launchCount = launchCount;
        // Writes the "male" value into "priority" before any other screen can change it, so
        // onResume starts from a known value.
        getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit().putString("priority", priorityValue).apply();
        setContentView(R.layout.highly);
        Button button = findViewById(R.id.wells);

        RatingBar ratingbar = findViewById(R.id.biggest);
        // The rating bar is hidden by default and only shown again in rate mode.
        ratingbar.setVisibility(View.GONE);
        TextView titleText = findViewById(R.id.ideal);
        titleText.setText(prefs.getString("rarely", ""));
        TextView descriptionText = findViewById(R.id.kaanan);

        descriptionText.setText(prefs.getString("casinos", ""));

        phoneMode = false;
        infoMode = false;
        rateMode = false;

        // With getShowCount below 4 and no recorded review attempt, modes rotate every three
        // launches: 1 rate, 2 phone, 3 info, 4 rate again. Otherwise they alternate: odd launches
        // phone, even ones info. Example: launch 5 gives 5 % 3 = 2, so phone; in the else branch
        // 5 % 2 = 1, also phone.
        if (rajendra.getShowCount(horse.this, buttonId) < 4l && attemptCount == 0l) {
            if (launchCount % 3l == 1l) {
                rateMode = true;
            }
            if (launchCount % 3l == 2l) {
                phoneMode = true;
            }
            if (launchCount % 3l == 0l) {
                infoMode = true;
            }
        } else {
            if (launchCount % 2l == 1l) {
                phoneMode = true;
            } else {
                infoMode = true;
            }
        }
        // While rajendra.adsEnabled is false and no attempt is recorded, rate mode replaces
        // whichever mode was chosen, and the main button is hidden.
        if (!rajendra.adsEnabled && attemptCount == 0l) {
            rateMode = true;
            infoMode = false;
            phoneMode = false;
            button.setVisibility(View.GONE);
        }
        // In rate mode the main button is hidden from launch 4 on. Example: launch 4 in the
        // rotation gives 4 % 3 = 1, so the rating bar shows without the main button, while launch
        // 1 shows both.
        if (rateMode) {
            ratingbar.setVisibility(View.VISIBLE);
            if (launchCount > 3l) {
                button.setVisibility(View.GONE);
            }
        }
        TextView modeText = findViewById(R.id.bloomfield);
        // Only one flag is set, so only one of these texts is applied to the mode label.
        if (phoneMode) {
            modeText.setText(prefs.getString("josephine", ""));
        }
        if (infoMode) {
            modeText.setText(prefs.getString("atiya", ""));
        }
        if (rateMode) {
            modeText.setText(prefs.getString("single", ""));
        }
        Gson gson = new Gson();

        String json = prefs.getString("column", "");

        AdConfig remoteConfig =
                gson.fromJson(json, AdConfig.class);
        // Passes the three ids and their parsed config values to rajendra.preloadAd when the
        // screen opens.
        rajendra.preloadAd(activity, rakshaId, remoteConfig.simulated21, amigaId, remoteConfig.simulated22, indraneelId, remoteConfig.simulated23, false);

        Button closeButton = findViewById(R.id.nutten);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The close button always finishes the screen, whatever the mode.
                activity.finish();
            }
        });
        button.setText(prefs.getString("activated", ""));
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After the rate action the main button reads BACK and simply closes the screen.
                if (reviewStarted) {
                    activity.finish();
                } else {

                    SharedPreferences prefs = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = prefs.getString("column", "");
                    AdConfig remoteConfig =
                            gson.fromJson(json, AdConfig.class);
                    // The config is parsed again at click time, so the current "column" JSON is
                    // what gets passed in.
                    boolean result = rajendra.showInterstitial(activity, rakshaId,
                            remoteConfig.simulated21,
                            amigaId,
                            remoteConfig.simulated22,
                            indraneelId,
                            remoteConfig.simulated23);
                    // The screen closes when showInterstitial returns false and stays open when it
                    // returns true.
                    if (result == false) {
                        activity.finish();
                    }
                }
            }
        });


        // The action button's behaviour depends on the mode flags set in onCreate.
        Button actionButton = findViewById(R.id.yakima);
        actionButton.setText(prefs.getString("floppy", ""));
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (phoneMode) {
                    // Putting backupPriority into "priority" before leaving makes onResume finish
                    // this screen when the user comes back from the opened link.
                    getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit().putString("priority", backupPriority).apply();
                    String forcesId = prefs.getString("forces", "");
                    openLink(forcesId);
                }

                if (infoMode) {

                    // ethnic writes its "stimulated" value into "priority". That equals
                    // savedPriority here, so returning from it closes this screen.
                    activity.startActivity(new Intent(activity, ethnic.class));

                }
                if (rateMode) {
                    // As in phone mode, "priority" is set to backupPriority so that a later resume
                    // closes the screen.
                    getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit().putString("priority", backupPriority).apply();
                    // Any nonzero "attorney" disables the three-way rotation and the adsEnabled
                    // override on later launches. attemptCount is not updated in memory, so
                    // repeated taps write the same value.
                    getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit().putLong("attorney", attemptCount + 1).apply();
                    // The review or store page is for this app's own package.
                    final String packageName = getPackageName();

                    // Devices at Lollipop or above use requestReview, which falls back to
                    // openStorePage if the request fails. Older devices go straight to the store
                    // page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    } else {
                        openStorePage(horse.this.activity, packageName);
                    }

                    // The main button is turned into a BACK button, and the rating bar, mode text
                    // and action button are hidden. reviewStarted makes the next tap on the main
                    // button just finish the screen.
                    button.setVisibility(View.VISIBLE);
                    button.setText("BACK");
                    button.setBackgroundResource(R.drawable.laser);
                    ratingbar.setVisibility(View.GONE);
                    modeText.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                    reviewStarted = true;
                }

            }
        });


    }

}
