package com.hd.car.wallpaper.best.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class rajendra {
    private static String organising;
    private static Activity bundles, jagan, wont, babala;
    private static String raghuvir, freely;
    private static long theres;
    private static FirebaseDatabase bricks;
    private static String sedona, objection, tabs, checking, bosses, minimum;
    private static boolean karen;
    private static SharedPreferences contests;
    private static String pornstars;
    private static int pralay, dram;
    private static InterstitialAd discretion;
    private static AdRequest clock;
    public static com.google.android.gms.ads.interstitial.InterstitialAd multiply;
    private static boolean shakyasinha, suddenly, inorganic, depression, quoting, epoxy, nonlinear;
    public static boolean chitta;
    private static tapas viewed, somewhere, hast;
    private static String artist, allocated, ezekiel, vanuatu;
    private static Long dimm, filling;
    private static Context sober, motley;
    private static long shenzhen;
    private static String chithayu, travellers;
    private static String cctv = "";
    private static String savar = "";
    private static IUnityAdsShowListener surveyor;
    private static String sailors, pulmonary;
    /**
     * Null until namely runs; used as the default for getString.
     */
    private static String successive;


    /**
     * Builds the default config from the "garments" and related prefs, stores it as JSON in
     * "column" and stores version shenzhen in "dhevan". "cisco", "fats", "toolbox" and "balwant"
     * must hold numbers, else parseLong throws.
     */
    private static void recipe(Activity bundles) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        texts röcken = new texts();
        röcken.simulated15 = contests.getString("garments15", "");
        röcken.butterfly = 0L;
        röcken.simulated36 = contests.getString("garments36", "");
        röcken.simulated23 = contests.getString("garments23", "");
        röcken.simulated31 = contests.getString("garments31", "");
        röcken.simulated13 = contests.getString("garments13", "");
        röcken.simulated21 = contests.getString("garments21", "");
        röcken.elevator = Long.parseLong(contests.getString("cisco", successive));
        röcken.simulated11 = contests.getString("garments11", "");
        röcken.simulated34 = contests.getString("garments34", "");
        röcken.machines = contests.getString("joseph", successive);
        röcken.simulated35 = contests.getString("garments35", "");
        röcken.simulated16 = contests.getString("garments16", "");
        röcken.simulated12 = contests.getString("garments12", "");
        röcken.tickets = Long.parseLong(contests.getString("fats", successive));
        röcken.shadab = Long.parseLong(contests.getString("toolbox", successive));
        röcken.specific = contests.getString("arrived", successive);
        röcken.simulated24 = contests.getString("garments24", "");
        röcken.simulated32 = contests.getString("garments32", "");
        röcken.simulated33 = contests.getString("garments33", "");
        röcken.hague = contests.getString("forces", successive);
        röcken.simulated14 = contests.getString("garments14", "");
        röcken.simulated22 = contests.getString("garments22", "");
        röcken.positive = Long.parseLong(contests.getString("balwant", successive));
        röcken.simulated25 = contests.getString("garments25", "");
        röcken.bnet = contests.getString("enacted", successive);
        röcken.simulated26 = contests.getString("garments26", "");

        Gson gson = new Gson();
        String json = gson.toJson(röcken);

        SharedPreferences.Editor prefsEditor = contests.edit();
        prefsEditor.putLong("dhevan", shenzhen);
        prefsEditor.putString("column", json);
        prefsEditor.apply();
    }

    /**
     * Loads settings from res/raw/pushing into the "avenuesconrad" prefs. namely parses some of
     * these values as numbers, so this must run first. Only IOException is caught; bad hex in the
     * resource throws NumberFormatException out of here.
     */
    public static void artillery(Activity bundles) {
        BufferedReader reader = null;
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        try {
            InputStream raw = bundles.getResources().openRawResource(R.raw.pushing);
            reader = new BufferedReader(new InputStreamReader(raw));
            int length;
            length = raw.available();
            char[] buffer = new char[length];
            reader.read(buffer);
            reader.close();
            String model = new String(buffer);
            String BHO = "com.hd.car.wallpaper.best.wallpapergoogle";
            String enemy = "repapllaw.tseb.repapllaw.rac.dh.moc";
            // The key passed to solar is the hex text from advise, so solar XORs with those hex
            // chars, not with the two strings above.
            model = solar(model, advise(BHO, enemy));
            SharedPreferences.Editor editor = contests.edit();
            // Each line is split on double quotes. The second and fourth pieces become key and
            // value, and lines with fewer than four pieces are ignored. A later line with the same
            // key overwrites an earlier one.
            String[] l = model.split("\n");
            for (int i = 0; i < l.length; i++) {
                String[] p = l[i].split("\"");
                if (p.length > 3) {
                    String key = p[1];
                    String value = p[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }

    /**
     * Today's show count for id afterwards, stored under "herpes" + date digits + id.
     * java.sql.Date prints yyyy-mm-dd in the default time zone, so the key changes at local
     * midnight and counts restart at 0. Nothing here removes the keys of earlier days.
     */
    public static long braves(Activity bundles, String afterwards) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String today = new Date(System.currentTimeMillis()).toString();
        if (today == null) {
            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            today = myDateFormat.format(new java.util.Date());
        }
        String what = "herpes" + today.replace("-", "");
        String transmitted = what + afterwards;
        SharedPreferences contestsers = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        return contestsers.getLong(transmitted, 0);
    }

    /**
     * Starts a session once the prefs hold settings. karen is kept as the show-on-load flag for
     * preloads. dimm is the local config version: the "dhevan" pref when "column" holds config,
     * else shenzhen after recipe seeds it.
     */
    public static void acura(Activity bundles, boolean karen) {
        namely(bundles);
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        rajendra.karen = karen;
        dimm = 0L;
        String text = contests.getString("column", successive);
        rajendra.babala = bundles;
        Gson gson = new Gson();
        if (!text.equals(successive))
            dimm = contests.getLong("dhevan", 0L);
        if (dimm == 0L) {
            recipe(bundles);
            dimm = shenzhen;
        }

        nudists(bundles);
        // Remote sync runs only when online. Its failures show up only as toasts, and only when
        // debug toasts are on.
        if (chakradev(bundles)) {

            try {
                filling = null;
                FirebaseApp.initializeApp(bundles);
                bricks = FirebaseDatabase.getInstance();
                String link = contests.getString("linksys", successive);
                // The path is the "linksys" pref followed by "raid"; its "apnic" child holds the
                // remote version.
                DatabaseReference m = bricks.getReference(link + contests.getString("raid", successive));
                m.child("apnic").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        filling = dataSnapshot.getValue(Long.class);
                        // An empty remote version is filled by uploading the local config at
                        // version shenzhen.
                        if (filling == null) {
                            mithun(babala);
                            filling = new Long(shenzhen);
                        }
                        // Only a strictly newer remote version replaces the local config; an equal
                        // one is kept.
                        if (filling > dimm) {
                            smiled(babala);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (inorganic) {
                            Toast.makeText(babala, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception ex) {
                if (inorganic) {
                    Toast.makeText(babala, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Shows the loaded ad of network theOwners. Before showing, it bumps today's show counts for
     * ezekiel (the id from the last load) and for the id in "button"; dairy and touching check
     * these counts against their limits. amount is stored in freely, the id that clicks are
     * counted under.
     */
    private static void exported(Activity bundles, String theOwners, String amount) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        rajendra.freely = amount;

        try {
            String coded = contests.getString("shelving", successive);
            if (theOwners.equals(pornstars)) {
                if (multiply != null) {
                    SharedPreferences.Editor edit = contests.edit();
                    // "priority" is written even when the guard below returns early.
                    edit.putString("priority", coded);
                    edit.apply();
                    // Blocks a second show while one is in progress; the ad callbacks clear it.
                    if (nonlinear)
                        return;
                    nonlinear = true;
                    SharedPreferences.Editor editor = contests.edit();
                    String today = new Date(System.currentTimeMillis()).toString();
                    if (today == null) {
                        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        today = myDateFormat.format(new java.util.Date());
                    }
                    String what = "herpes" + today.replace("-", "");
                    String benson = what + ezekiel;
                    long newValue = contests.getLong(benson, 0);
                    editor.putLong(benson, contests.getLong(benson, 0) + 1);
                    what = "herpes" + today.replace("-", "");
                    benson = what + contests.getString("button", successive);
                    editor.putLong(benson, contests.getLong(benson, 0) + 1);
                    editor.apply();

                    multiply.show(bundles);
                }
            } else if (theOwners.equals(raghuvir)) {
                if (discretion != null) {
                    SharedPreferences.Editor edit = contests.edit();
                    edit.putString("priority", coded);
                    edit.apply();
                    if (nonlinear)
                        return;
                    nonlinear = true;
                    SharedPreferences.Editor editor = contests.edit();
                    String today = new Date(System.currentTimeMillis()).toString();
                    if (today == null) {
                        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        today = myDateFormat.format(new java.util.Date());
                    }
                    String what = "herpes" + today.replace("-", "");
                    String benson = what + ezekiel;
                    long newValue = contests.getLong(benson, 0);
                    editor.putLong(benson, contests.getLong(benson, 0) + 1);
                    what = "herpes" + today.replace("-", "");
                    benson = what + contests.getString("button", successive);
                    editor.putLong(benson, contests.getLong(benson, 0) + 1);
                    editor.apply();

                    discretion.show();
                }

            } else if (theOwners.equals(organising)) {
                SharedPreferences.Editor edit = contests.edit();
                edit.putString("priority", coded);
                edit.apply();
                if (nonlinear)
                    return;
                nonlinear = true;
                SharedPreferences.Editor editor = contests.edit();
                String today = new Date(System.currentTimeMillis()).toString();
                if (today == null) {
                    SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    today = myDateFormat.format(new java.util.Date());
                }
                String what = "herpes" + today.replace("-", "");
                String benson = what + ezekiel;
                long newValue = contests.getLong(benson, 0);
                editor.putLong(benson, contests.getLong(benson, 0) + 1);
                what = "herpes" + today.replace("-", "");
                benson = what + contests.getString("button", successive);
                editor.putLong(benson, contests.getLong(benson, 0) + 1);
                editor.apply();
                // The Unity ad is shown by placement cctv with no check here that a load finished.
                UnityAds.show(bundles, cctv, new UnityAdsShowOptions(), surveyor);
            } else {
                // Reached when theOwners matches none of the three network ids.
                if (inorganic)
                    Toast.makeText(motley, contests.getString("decision", successive), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("amsterdam", e.getMessage());
            if (inorganic)
                Toast.makeText(motley, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must run before the rest of this class: it sets successive to "", the default for almost
     * every getString here, which is null until then. It also resets the loading, showing and
     * debug flags for a new session.
     */
    public static void namely(Activity bundles) {
        MobileAds.initialize(bundles, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AudienceNetworkAds.initialize(bundles);
        successive = "";
        sailors = "-";
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        travellers = contests.getString("dimensions", successive);
        // "straight" is read as both int and long, so it must be a positive number; otherwise
        // parseInt, parseLong or nextInt throws.
        int quit = Integer.parseInt(contests.getString("straight", travellers));
        shenzhen = Long.parseLong(contests.getString("straight", travellers));
        String wooly = contests.getString("angry", successive);
        String what = contests.getString("carbonate", successive);
        String failure = contests.getString("injury", successive);
        String scotch = contests.getString("engraved", successive);
        String questioning = contests.getString("openness", successive);
        String tape = contests.getString("alle", successive);
        String paint = contests.getString("cleaner", successive);
        String tents = contests.getString("amiga", successive);
        String sticker = contests.getString("payment", successive);
        String shades = contests.getString("sketches", successive);
        String take = contests.getString("zaiden", successive);
        String perfect = contests.getString("fuckin", successive);
        String decals = contests.getString("vigorous", successive);
        String golfers = contests.getString("link", successive);
        String housewares = contests.getString("warm", successive);
        String cigarette = contests.getString("debit", successive);
        String outdoors = contests.getString("raksha", successive);
        String mustache = contests.getString("indraneel", successive);
        depression = false;
        chitta = true;
        nonlinear = false;
        inorganic = false;

        SharedPreferences.Editor editors = contests.edit();
        editors.putLong("parish", 0L);
        editors.putLong("vancouver", 0L);
        editors.putLong("shrubs", 0L);
        Random zeroers = new Random();
        // Each draw falls in 1..quit; with quit 5, each id gets a value from 1 to 5.
        int kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + decals, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + failure, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + wooly, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + take, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + cigarette, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + tape, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + sticker, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + housewares, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + golfers, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + tents, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + outdoors, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + what, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + questioning, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + paint, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + scotch, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + perfect, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + shades, kpahu);
        kpahu = zeroers.nextInt(quit) + 1;
        editors.putLong("taranga" + mustache, kpahu);
        editors.apply();
        pralay = 0;

        vanuatu = contests.getString("entered", successive);
        travellers = contests.getString("dimensions", successive);
        organising = contests.getString("lochan", successive);
        pornstars = contests.getString("haven", successive);

        String postcard = contests.getString("ringing", travellers);
        dram = Integer.parseInt(postcard);

        raghuvir = contests.getString("immersion", successive);

        dimm = 0L;
        String text = contests.getString("column", successive);
        // Same version seeding as in acura.
        if (!text.equals(successive))
            dimm = contests.getLong("dhevan", 0L);
        if (dimm == 0L) {
            recipe(bundles);
            dimm = shenzhen;
        }
    }

    /**
     * Applies the stored config: it decides whether ads run this session and whether errors are
     * toasted, then preloads one ad. "column" must hold JSON, because Gson returns null for an
     * empty string and the field reads below would throw. namely and smiled both write it before
     * calling here.
     */
    private static void nudists(Activity bundles) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String text = contests.getString("column", successive);
        Gson gson = new Gson();
        texts röcken = gson.fromJson(text, texts.class);
        // laptops is 1..100, so elevator acts as a percent chance that ads run this session: 30
        // turns them on in about 30% of runs, 0 never, 100 or more always.
        int laptops = new Random().nextInt(100) + 1;
        if (laptops > röcken.elevator)
            chitta = false;
        else
            chitta = true;
        String jane = contests.getString("forwards", successive);
        // Error toasts appear only when bnet equals the "forwards" pref.
        if (röcken.bnet.equals(jane)) {
            inorganic = true;
        } else {
            inorganic = false;
        }
        String take = contests.getString("zaiden", successive);
        String golfers = contests.getString("link", successive);
        String paint = contests.getString("cleaner", successive);
        // A preload; karen decides whether the ad is shown as soon as it loads.
        touching(bundles, golfers, röcken.simulated11, paint, röcken.simulated12, take, röcken.simulated13, karen);
    }

    /**
     * Uploads the same config recipe builds, at version shenzhen. setValue replaces the whole node
     * at that path. It needs bricks, so it is only called after acura has set up Firebase.
     */
    private static void mithun(Activity bundles) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        texts röcken = new texts();
        röcken.simulated34 = contests.getString("garments34", "");
        röcken.specific = contests.getString("arrived", successive);
        röcken.simulated11 = contests.getString("garments11", "");
        röcken.simulated32 = contests.getString("garments32", "");
        röcken.simulated31 = contests.getString("garments31", "");
        röcken.simulated21 = contests.getString("garments21", "");
        röcken.simulated12 = contests.getString("garments12", "");
        röcken.machines = contests.getString("joseph", successive);
        röcken.shadab = Long.parseLong(contests.getString("toolbox", successive));
        röcken.bnet = contests.getString("enacted", successive);
        röcken.simulated33 = contests.getString("garments33", "");
        röcken.hague = contests.getString("forces", successive);
        röcken.butterfly = 0L;
        röcken.simulated16 = contests.getString("garments16", "");
        röcken.simulated15 = contests.getString("garments15", "");
        röcken.simulated36 = contests.getString("garments36", "");
        röcken.simulated24 = contests.getString("garments24", "");
        röcken.simulated14 = contests.getString("garments14", "");
        röcken.simulated25 = contests.getString("garments25", "");
        röcken.simulated23 = contests.getString("garments23", "");
        röcken.simulated26 = contests.getString("garments26", "");
        röcken.positive = Long.parseLong(contests.getString("balwant", successive));
        röcken.elevator = Long.parseLong(contests.getString("cisco", successive));
        röcken.simulated35 = contests.getString("garments35", "");
        röcken.tickets = Long.parseLong(contests.getString("fats", successive));
        röcken.simulated13 = contests.getString("garments13", "");
        röcken.simulated22 = contests.getString("garments22", "");

        bibtex jude = new bibtex();
        jude.apnic = shenzhen;
        jude.duff = röcken;

        String link = contests.getString("linksys", successive);
        DatabaseReference m = bricks.getReference(link + contests.getString("raid", successive));
        m.setValue(jude);
    }


    /**
     * Reverses advise. It reads the input as pairs of hex digits and XORs each pair with the next
     * key char, repeating the key as needed. With key "xy", "191b" gives "ab". The input must be
     * even-length hex, else substring or parseInt throws. An empty key with non-empty input never
     * leaves the loop.
     */
    private static String solar(String input, String key) {
        String output = "";
        StringBuilder sb = new StringBuilder();
        while (key.length() < input.length() / 2) {
            key += key;
        }
        for (int i = 0; i < input.length(); i = i + 2) {
            String st = input.substring(i, i + 2);
            int ia = Integer.parseInt(st, 16);
            int ib = (int) key.charAt(i / 2);
            int ic = ia ^ ib;
            sb.append(Character.toString((char) ic));
        }
        output = sb.toString();
        return output;
    }

    /**
     * Decides whether this chance to show for id outworkers must be skipped; false means show. The
     * "ensuring" counter it bumps has no date in its key, so the spacing carries across sessions
     * and days.
     */
    private static Boolean custodian(Activity bundles, String outworkers, Long nightmare, Long butter, Long operate) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = contests.edit();
        String cutback = "ensuring" + outworkers;
        long newValue = contests.getLong(cutback, 0);
        newValue = newValue + 1;
        editor.putLong(cutback, newValue);
        editor.apply();

        Boolean test = true;
        SharedPreferences contestsers = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String documenting = "taranga" + outworkers;
        Long value = contestsers.getLong(documenting, 0);
        // The counter is bumped on every call. The first `nightmare` calls are skipped, then every
        // `butter`-th call passes. With nightmare 2 and butter 3, calls 3, 6 and 9 return false. A
        // zero butter throws ArithmeticException, and a null argument throws on unboxing.
        Long x = newValue - nightmare - 1;
        // A show also needs the "taranga" value for the id to be below operate. A missing value
        // reads as 0.
        if (newValue > nightmare && x % butter == 0 && value < operate) {
            test = false;
        }
        return test;
    }

    /**
     * Tries to show an interstitial. Candidates are tried in order: (heavily, daughter), (hyato,
     * woodland), (vitamins, amanita), each a network id plus a config string parsed into a tapas.
     * The first with a non-empty placementId, today's shows below archived and today's clicks below
     * maxDailyClicks is used. Returns false when ads are off, no candidate qualifies or the skip schedule
     * says no.
     */
    public static boolean dairy(Activity bundles, String heavily, String daughter, String hyato, String woodland, String vitamins, String amanita) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        rajendra.bundles = bundles;
        if (daughter == null) {
            daughter = "";
        }
        tapas sonor = new tapas(daughter);
        if (woodland == null) {
            woodland = "";
        }
        tapas ogle = new tapas(woodland);
        if (amanita == null) {
            amanita = "";
        }
        tapas southernly = new tapas(amanita);
        long locuns = contests.getLong("attorney", 0);
        // Set once per session by nudists.
        if (chitta == false)
            return false;
        long houses;
        long wollongong;
        houses = braves(bundles, heavily);
        wollongong = february(bundles, heavily);
        viewed = null;
        pulmonary = " ";
        if (!sonor.placementId.equals("") && houses < sonor.maxDailyShows && wollongong < sonor.maxDailyClicks) {
            viewed = sonor;
            pulmonary = heavily;
        } else {
            houses = braves(bundles, hyato);
            wollongong = february(bundles, hyato);
            if (!ogle.placementId.equals("") && houses < ogle.maxDailyShows && wollongong < ogle.maxDailyClicks) {
                viewed = ogle;
                pulmonary = hyato;
            } else {
                houses = braves(bundles, vitamins);
                wollongong = february(bundles, vitamins);
                if (!southernly.placementId.equals("") && houses < southernly.maxDailyShows && wollongong < southernly.maxDailyClicks) {
                    viewed = southernly;
                    pulmonary = vitamins;
                }
            }
        }
        if (viewed != null) {
            // If an ad for this network and unit is already ready, the skip schedule decides now.
            // Otherwise it is loaded with show-on-load set, and the schedule runs when it loads.
            if (adwaita(bundles, viewed.network, viewed.placementId)) {
                Boolean stealth = custodian(bundles, pulmonary, viewed.skipCount, viewed.interval, viewed.maxDisplays);
                if (!stealth) {
                    try {
                        wont = bundles;
                        rajendra.motley = bundles.getApplicationContext();
                        exported(bundles, viewed.network, pulmonary);
                        return true;
                    } catch (Exception e) {
                        Log.e("amsterdam", e.getMessage() + vanuatu);
                        if (inorganic)
                            Toast.makeText(motley, e.getMessage(), Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            } else {
                outer(viewed, bundles, pulmonary, true);
                // true here only means a load was requested, even if outer returned early because
                // one is already running.
                return true;
            }
        }
        return false;
    }


    /**
     * True only with an active, connected network. Reading this needs the network-state
     * permission.
     */
    private static boolean chakradev(Activity bundles) {
        ConnectivityManager connectivityManager = (ConnectivityManager) bundles.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Loads an ad for owl: network names the network, placementId the unit, and benevolence the id
     * counted under. With what set, the ad goes through the skip schedule and is shown once
     * loaded. Only one load runs at a time: depression is set here and cleared by the load
     * callbacks, or at once when no load starts.
     */
    private static void outer(tapas owl, Activity bundles, String benevolence, boolean what) {
        if (depression)
            return;
        else
            depression = true;
        contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        theres = owl.interstitialInterval;
        somewhere = owl;
        artist = owl.placementId;
        rajendra.bundles = bundles;
        jagan = bundles;
        // Counts loads started; adwaita reports nothing ready until this is non-zero.
        pralay++;
        quoting = what;
        allocated = owl.network;
        ezekiel = benevolence;
        rajendra.sober = bundles.getApplicationContext();
        try {
            // Drops the previous ad and its flags, so a ready state from another network or unit
            // cannot leak into adwaita.
            epoxy = false;
            shakyasinha = false;
            multiply = null;
            surveyor = null;
            suddenly = false;
            discretion = null;
            if (allocated.equals(pornstars)) {
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("your device id should go here")).build();
                MobileAds.setRequestConfiguration(configuration);

                clock = new AdRequest.Builder().build();


                FullScreenContentCallback rest = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        depression = false;
                        nonlinear = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        depression = false;
                        nonlinear = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once shown, so a displayed interstitial is never reported ready
                        // or shown again.
                        multiply = null;
                    }

                    @Override
                    public void onAdClicked() {
                        SharedPreferences contests = rajendra.bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = contests.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        if (today == null) {
                            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            today = myDateFormat.format(new java.util.Date());
                        }
                        // Today's click count for freely, the id last passed to exported; february
                        // reads this key.
                        String what = "samvath" + today.replace("-", "");
                        String benson = what + freely;
                        editor.putLong(benson, contests.getLong(benson, 0) + 1);
                        what = "samvath" + today.replace("-", "");

                        benson = what + contests.getString("button", successive);
                        editor.putLong(benson, contests.getLong(benson, 0) + 1);
                        editor.apply();
                        nonlinear = false;
                    }
                };


                InterstitialAdLoadCallback finnish = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd DjingisKhan) {
                        multiply = DjingisKhan;
                        shakyasinha = true;
                        depression = false;
                        multiply.setFullScreenContentCallback(rest);
                        // Show-on-load path: the skip schedule is applied here, once per loaded
                        // ad.
                        if (quoting) {
                            SharedPreferences contests = rajendra.bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                            Boolean stealth = custodian(rajendra.bundles, ezekiel, somewhere.skipCount, somewhere.interval, somewhere.maxDisplays);
                            if (!stealth) {
                                exported(rajendra.bundles, somewhere.network, ezekiel);
                            }
                        }
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        multiply = null;
                        Log.i("everett", loadAdError.getMessage());
                        // Cleared before the fallback call below, because outer returns at once
                        // while this flag is set.
                        depression = false;
                        // Only these two errors mark the id and retry. Any other load failure
                        // leaves the id eligible and starts no new load.
                        if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            SharedPreferences contests = rajendra.bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = contests.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null) {
                                SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                today = myDateFormat.format(new java.util.Date());
                            }
                            String what = "herpes" + today.replace("-", "");
                            String benson = what + ezekiel;
                            // Writing 9999 as today's show count makes this id fail the limit
                            // check until the date changes, unless its limit is above 9999.
                            // touching then moves on to the next candidate from the arguments
                            // saved by the last touching call.
                            editor.putLong(benson, 9999);
                            editor.apply();

                            touching(rajendra.bundles, sedona, checking, objection, bosses, tabs, minimum, quoting);
                        }
                    }
                };

                com.google.android.gms.ads.interstitial.InterstitialAd.load(jagan, artist, clock, finnish);
            } else if (allocated.equals(raghuvir)) {
                discretion = new InterstitialAd(jagan, artist);


                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        nonlinear = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        depression = false;
                        if (quoting) {
                            SharedPreferences contests = rajendra.bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                            Boolean stealth = custodian(rajendra.bundles, ezekiel, somewhere.skipCount, somewhere.interval, somewhere.maxDisplays);
                            if (!stealth) {
                                exported(rajendra.bundles, somewhere.network, ezekiel);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences contests = rajendra.bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = contests.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        if (today == null) {
                            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            today = myDateFormat.format(new java.util.Date());
                        }
                        String what = "samvath" + today.replace("-", "");
                        String benson = what + freely;
                        editor.putLong(benson, contests.getLong(benson, 0) + 1);
                        what = "samvath" + today.replace("-", "");

                        benson = what + contests.getString("button", successive);
                        editor.putLong(benson, contests.getLong(benson, 0) + 1);
                        editor.apply();

                        discretion = null;
                        nonlinear = false;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        nonlinear = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        nonlinear = false;
                        discretion = null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        nonlinear = false;
                        depression = false;
                        discretion = null;
                        System.out.println(adError.getErrorMessage());
                        if (inorganic)
                            Toast.makeText(rajendra.bundles, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // Same marking and fallback as the Google load failure, for these error
                        // codes only.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002
                                || adError.getErrorCode() == 1011
                                || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            SharedPreferences contests = rajendra.bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = contests.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null) {
                                SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                today = myDateFormat.format(new java.util.Date());
                            }
                            String what = "herpes" + today.replace("-", "");
                            String benson = what + ezekiel;
                            editor.putLong(benson, 9999);
                            editor.apply();

                            touching(rajendra.bundles, sedona, checking, objection, bosses, tabs, minimum, quoting);
                        }
                    }


                };

                discretion.loadAd(
                        discretion.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build());
            } else if (allocated.equals(organising)) {
                // artist must be "gameId#placementId" with exactly one '#'; otherwise nothing is
                // initialized.
                String[] qs = artist.split("#");
                savar = "";
                cctv = "";
                if (qs.length == 2) {
                    savar = qs[0];
                    cctv = qs[1];

                    surveyor = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            nonlinear = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            nonlinear = false;
                            // Cleared once shown, so the next chance loads a fresh ad.
                            epoxy = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            nonlinear = false;
                            SharedPreferences contests = rajendra.bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = contests.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null) {
                                SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                today = myDateFormat.format(new java.util.Date());
                            }
                            String what = "samvath" + today.replace("-", "");
                            String benson = what + freely;
                            editor.putLong(benson, contests.getLong(benson, 0) + 1);
                            what = "samvath" + today.replace("-", "");

                            benson = what + contests.getString("button", successive);
                            editor.putLong(benson, contests.getLong(benson, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            nonlinear = false;
                        }
                    };

                    IUnityAdsLoadListener wildly = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            depression = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }

                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            // Marks the Unity ad ready for adwaita.
                            epoxy = true;
                            depression = false;
                            if (quoting) {
                                SharedPreferences contests = rajendra.bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                                Boolean stealth = custodian(rajendra.bundles, ezekiel, somewhere.skipCount, somewhere.interval, somewhere.maxDisplays);
                                if (!stealth) {
                                    exported(rajendra.bundles, somewhere.network, ezekiel);
                                }
                            }
                        }
                    };

                    IUnityAdsInitializationListener sport = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // Loading starts only after initialization has completed.
                            UnityAds.load(cctv, wildly);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            depression = false;
                        }
                    };

                    UnityAds.initialize(jagan, savar, false, sport);
                } else {
                    depression = false;
                }
            } else {
                depression = false;
                if (inorganic)
                    Toast.makeText(sober, contests.getString("decision", successive), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            depression = false;
            System.out.println(e.getMessage());
            Log.e("amsterdam", e.getMessage() + vanuatu);
            if (inorganic)
                Toast.makeText(sober, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Same per-day key as braves but with prefix "samvath": today's click count for the id.
     */
    private static long february(Activity bundles, String afterwards) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String today = new Date(System.currentTimeMillis()).toString();
        if (today == null) {
            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            today = myDateFormat.format(new java.util.Date());
        }
        String what = "samvath" + today.replace("-", "");
        String transmitted = what + afterwards;
        SharedPreferences contestsers = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        return contestsers.getLong(transmitted, 0);
    }

    /**
     * The id the last exported call counts clicks under; null before any show.
     */
    public static String parameshwar() {
        return freely;
    }

    /**
     * True only when the last loaded ad is for this network and unit and is ready. A mismatch with
     * the last outer call, or no load started yet, gives false.
     */
    private static boolean adwaita(Activity bundles, String heavily, String daughter) {
        rajendra.bundles = bundles;

        if (allocated == null)
            return false;
        if (!allocated.equals(heavily))
            return false;
        if (!artist.equals(daughter))
            return false;
        if (jagan == null)
            return false;
        if (bundles == null)
            return false;
        try {
            if (pralay == 0)
                return false;
            if (heavily.equals(pornstars)) {
                if (multiply == null)
                    return false;
                // Set on load. multiply is nulled on show, so a shown ad is never ready.
                return shakyasinha;
            } else if (heavily.equals(raghuvir)) {
                if (discretion == null)
                    return false;
                return discretion.isAdLoaded();
            } else if (heavily.equals(organising)) {
                if (surveyor == null)
                    return false;
                return epoxy;
            }
        } catch (Exception e) {
            Log.e("amsterdam", e.getMessage() + vanuatu);
            if (inorganic)
                Toast.makeText(motley, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    /**
     * Preloads an ad, and shows it on load only when what is true. Candidates are chosen the same
     * way as in dairy. The arguments are kept in static fields so the load-failure handlers can
     * rerun this and reach the next candidate. If none qualifies, allocated and artist are cleared
     * so adwaita reports nothing ready.
     */
    public static boolean touching(Activity bundles, String heavily, String base, String hyato, String woodland, String vitamins, String amanita, boolean what) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        tabs = vitamins;
        checking = base;
        sedona = heavily;
        objection = hyato;
        bosses = woodland;
        minimum = amanita;
        // Only checking, bosses and minimum get the null-to-empty step; the other saved arguments
        // are kept as given.
        if (checking == null) {
            checking = "";
        }
        tapas theotokos = new tapas(checking);

        if (bosses == null) {
            bosses = "";
        }
        tapas ogle = new tapas(bosses);

        if (minimum == null) {
            minimum = "";
        }
        tapas cabo = new tapas(minimum);

        long locuns = contests.getLong("attorney", 0);

        if (chitta == false)
            return false;
        long houses;
        long wollongong;
        houses = braves(bundles, heavily);
        wollongong = february(bundles, heavily);
        hast = null;
        chithayu = " ";
        if (!theotokos.placementId.equals("") && houses < theotokos.maxDailyShows && wollongong < theotokos.maxDailyClicks) {
            hast = theotokos;
            chithayu = heavily;
        } else {

            houses = braves(bundles, hyato);
            wollongong = february(bundles, hyato);
            if (!ogle.placementId.equals("") && houses < ogle.maxDailyShows && wollongong < ogle.maxDailyClicks) {
                hast = ogle;
                chithayu = hyato;
            } else {
                houses = braves(bundles, vitamins);
                wollongong = february(bundles, vitamins);
                if (!cabo.placementId.equals("") && houses < cabo.maxDailyShows && wollongong < cabo.maxDailyClicks) {
                    hast = cabo;
                    chithayu = vitamins;
                }
            }
        }
        if (hast != null) {
            viewed = hast;
            outer(hast, bundles, chithayu, what);
            return true;
        } else {
            allocated = null;
            artist = null;
        }

        return false;
    }


    /**
     * Replaces the local config with the remote node, with duff as JSON in "column" and apnic in
     * "dhevan", then reapplies it.
     */
    private static void smiled(Activity bundles) {
        SharedPreferences contests = bundles.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        String link = contests.getString("linksys", successive);
        DatabaseReference m = bricks.getReference(link + contests.getString("raid", successive));
        m.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                bibtex brain = dataSnapshot.getValue(bibtex.class);
                if (brain != null) {
                    SharedPreferences.Editor contests = babala.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(brain.duff);
                    contests.putString("column", json);
                    contests.putLong("dhevan", brain.apnic);
                    contests.apply();
                    rajendra.nudists(babala);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(babala, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * XORs each input char with the key char at the same index, repeating the key to length, and
     * writes each result as hex. With input "ab" and key "xy" the output is "191b". Each char
     * yields two digits only while its XOR stays below 0x100. An empty key with non-empty input
     * never leaves the loop.
     */
    private static String advise(String input, String key) {
        String output = "";
        String result = "";
        while (key.length() < input.length()) {
            key += key;
        }
        for (int i = 0; i < input.length(); i++) {
            int ia = (int) input.charAt(i);
            int ib = (int) key.charAt(i);
            String st = Integer.toHexString(ia ^ ib);
            // Pads to two digits so each char is exactly one pair, which is how solar splits the
            // input.
            if (st.length() < 2)
                st = "0" + st;
            if (i == 0)
                result = st;
            else result += st;
        }
        output = result;
        return output;
    }


}
