/*
 * Shows a horizontal Gallery of thumbnail resources and, for the selected item, a full-size
 * preview that PreviewLoader decodes off the main thread into parentView. Three buttons act on the
 * selected position: one sets the wallpaper (through a home/lock dialog on API 24+, directly on
 * older devices), one saves a JPEG into Downloads, and one shares a JPEG through MediaStore and a
 * chooser. Save and share first ask for storage permissions through Dexter. Settings such as the
 * resource type, JPEG quality and ID strings are read from the "avenuesconrad" preferences in
 * onCreate. After a wallpaper is set or a file is saved, counters and the "casinos" key are
 * written to those preferences and horse is started. The adapter counts bound thumbnails and, past
 * a threshold, calls rajendra.showInterstitial with values parsed from the "column" JSON.
 */
package com.hd.car.wallpaper.best.wallpaper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class angus extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Full-size resource IDs indexed by gallery position, filled by loadResourceIds. Names that
     * resolve to 0 are skipped, which shifts every later index.
     */
    private ArrayList<Integer> wallpaperIds;
    /**
     * Thumbnail IDs; their count is the gallery's item count, so each thumbnail position must also
     * be a valid index into wallpaperIds and into the name array.
     */
    private ArrayList<Integer> thumbnailIds;

    private Gallery gallery;

    private ImageView parentView;
    private Bitmap previewBitmap;
    /**
     * Preview task still in flight, or null once a finished task has displayed its result;
     * onItemSelected cancels it before starting another.
     */
    private PreviewLoader previewTask;
    Activity activity;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Fallback for the "straight" preference when parsing jpegQuality.
     */
    String dimensionsValue;
    String maleValue;
    String shelvingValue;
    String zaidenId;
    String emptyValue;
    String linkId;
    String cleanerId;
    String priorityValue;
    String appName;
    /**
     * appName with spaces removed, used as the start of saved file names; for example "My App"
     * becomes "MyApp".
     */
    String packagePrefix;
    /**
     * Resource type passed to getIdentifier when resolving names from the string arrays.
     */
    String resourceType;
    /**
     * Set to this activity in onCreate so anonymous listeners and the adapter can use it as a
     * Context.
     */
    AppCompatActivity host;


    /**
     * Number of showInterstitial calls made so far; zero selects the first threshold of 32 bound
     * views, and any other value selects 25.
     */
    long adCount;
    /**
     * Thumbnail views bound since the last reset; it is reset in onResume and after each
     * showInterstitial call.
     */
    int viewCounter;
    /**
     * onResume calls so far; the first one follows onCreate and does not preload.
     */
    long resumeCount;
    /**
     * JPEG quality (0 to 100) used by both saveBitmap and shareBitmap.
     */
    int jpegQuality;
    /**
     * When true, selecting an item cancels any running preview but starts no new one.
     */
    boolean previewLocked;

    @Override
    public void onClick(View view) {
        // Every branch reads the gallery's selected position, so an item must be selected before
        // these buttons are used.
        switch (view.getId()) {
            case R.id.modified: {
                int position = gallery.getSelectedItemPosition();
                // The saved name is packagePrefix + "loyola" value + names[position] + "amazon"
                // value; with both preferences empty and names[position] = "red", it is
                // packagePrefix + "red".
                String namePrefix = prefs.getString("loyola", emptyValue);
                String nameSuffix = prefs.getString("amazon", emptyValue);
                int wallpaperId = wallpaperIds.get(position);
                // The bitmap is decoded on the main thread before the permission check, so the
                // listener can capture it as a final value; it is decoded even if the permissions
                // are later denied.
                final Bitmap bitmap = BitmapFactory.decodeStream(host.getResources().openRawResource(wallpaperId));
                // This is the same array that loadResourceIds resolves into wallpaperIds, so
                // names[position] matches the image only while no name was skipped.
                String[] names = getResources().getStringArray(R.array.addiction);
                final String fileName = packagePrefix + namePrefix + names[position] + nameSuffix;
                Dexter.withContext(host)
                        .withPermissions(
                                WRITE_EXTERNAL_STORAGE,
                                READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // If either permission is denied, nothing is saved and no message
                                // is shown.
                                if (report.areAllPermissionsGranted()) {
                                    // Save into Downloads, then remember the saved file name
                                    if (!saveBitmap(bitmap, fileName, "")) return;
                                    host.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE).edit()
                                            .putString("casinos", prefs.getString("beavers", emptyValue) + fileName)
                                            .apply();
                                    // horse starts only after a successful write, because a false
                                    // result from saveBitmap returns early.
                                    host.startActivity(new Intent(host, horse.class));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Lets the system permission prompt continue without showing a
                                // custom rationale first.
                                token.continuePermissionRequest();
                            }
                        })
                        .check();
                break;
            }

            case R.id.suren:
                // FLAG_LOCK and FLAG_SYSTEM need API 24, so only those devices get the screen
                // choice; older ones set the home wallpaper from the raw stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showWallpaperDialog();
                } else {
                    int position = gallery.getSelectedItemPosition();
                    try {
                        setWallpaper(getResources().openRawResource(wallpaperIds.get(position)));
                        // RESULT_OK is set only on success, but the preference updates and the
                        // start of horse below run even after an IOException.
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("langley", e.getMessage());
                    }

                    // Bookkeeping shared with applyWallpaper: it adds one to "vancouver" and to
                    // "mystical" and copies "irons" into "casinos".
                    editor = prefs.edit();
                    editor.putLong("vancouver", prefs.getLong("vancouver", 0) + 1);
                    editor.putLong("mystical", prefs.getLong("mystical", 0) + 1);
                    editor.putString("casinos", prefs.getString("irons", emptyValue));
                    editor.apply();

                    prefs = host.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                    Intent intent = new Intent(host, horse.class);
                    startActivity(intent);
                }
                break;

            case R.id.scsi:
                int position = gallery.getSelectedItemPosition();
                int wallpaperId = wallpaperIds.get(position);
                // As in the save branch, the decode happens before permission is known.
                final Bitmap bitmap = BitmapFactory.decodeStream(host.getResources().openRawResource(wallpaperId));
                Dexter.withContext(host)
                        .withPermissions(
                                WRITE_EXTERNAL_STORAGE,
                                READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    // Runs only when both permissions are granted; otherwise the
                                    // tap has no effect.
                                    shareBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        })
                        .check();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void showWallpaperDialog() {
        // The template layout supplies three target buttons and a close icon; each target calls
        // applyWallpaper with its key and then dismisses. applyWallpaper starts horse itself on
        // success.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.template);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final Button lock = dialog.findViewById(R.id.lock_screen);
        ImageView close = dialog.findViewById(R.id.close);
        final Button home = dialog.findViewById(R.id.home_screen);
        final Button lockAndHome = dialog.findViewById(R.id.home_and_lock_screen);
        home.setOnClickListener(v -> {
            applyWallpaper("home");
            dialog.dismiss();
        });
        lock.setOnClickListener(v -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        lockAndHome.setOnClickListener(v -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = this;
        adCount = 0;
        resumeCount = 0;
        // These three rajendra calls run before any preference is read below, so any values they
        // store are visible to those reads.
        rajendra.loadPreferencesFromRaw(this);
        rajendra.init(this);
        rajendra.startSession(this, false);
        prefs = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
        editor = prefs.edit();

        emptyValue = "";
        // Either "straight" or this "dimensions" value must hold an integer string, because
        // parseInt below throws on anything else, including an empty string.
        dimensionsValue = prefs.getString("dimensions", "");
        maleValue = prefs.getString("male", emptyValue);
        zaidenId = prefs.getString("zaiden", emptyValue);
        linkId = prefs.getString("link", emptyValue);
        resourceType = prefs.getString("deliveries", emptyValue);
        cleanerId = prefs.getString("cleaner", emptyValue);
        priorityValue = prefs.getString("eyed", emptyValue);
        appName = prefs.getString("sincerely", emptyValue);
        packagePrefix = appName.replace(" ", "");
        jpegQuality = Integer.parseInt(prefs.getString("straight", dimensionsValue));
        viewCounter = 0;

        shelvingValue = prefs.getString("shelving", emptyValue);

        editor = prefs.edit();
        editor.putString("priority", priorityValue);
        // Adds one to "amex" on each onCreate.
        editor.putLong("amex", prefs.getLong("amex", 0) + 1);
        editor.apply();
        prefs = this.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);

        // 24 is only the initial capacity; the list grows to fit every resolved name.
        wallpaperIds = new ArrayList<>(24);
        // The content view must be set before the findViewById calls that follow.
        setContentView(R.layout.indumat);

        thumbnailIds = new ArrayList<>(24);

        String packageName = getApplication().getPackageName();
        Resources resources = getResources();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Must run after resourceType is read and before the adapter is attached, because getCount
        // reads thumbnailIds.
        loadResourceIds(resources, packageName, R.array.addiction, R.array.francs);
        gallery = findViewById(R.id.mouse);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only where a fling stops, so previews are
        // not decoded for each item passed over.
        gallery.setCallbackDuringFling(false);

        View setButton = findViewById(R.id.suren);
        setButton.setOnClickListener(this);
        findViewById(R.id.scsi).setOnClickListener(this);
        findViewById(R.id.modified).setOnClickListener(this);
        parentView = findViewById(R.id.parent);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Cancelling an unfinished task keeps its result from replacing the newer selection, and
        // cancelLoad also asks the decoder to stop.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancelLoad();
        }
        if (!previewLocked) {
            previewTask = (PreviewLoader) new PreviewLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Decodes wallpaperIds[position] in the background with the given options and shows the result
     * only if neither the task nor the decode was cancelled.
     */
    class PreviewLoader extends AsyncTask<Integer, Void, Bitmap> {
        angus activity;
        BitmapFactory.Options options;

        PreviewLoader(angus activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            // Full 32-bit color is used for the preview, with dithering off during the decode.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelLoad() {
            // requestCancelDecode sets options.mCancel and makes an ongoing decode return early;
            // cancel(true) marks the task as cancelled and may interrupt its thread.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Skips the decode entirely if the task was cancelled before it began.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(
                        activity.getResources(), activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            if (!isCancelled() && !options.mCancel) {
                // The old bitmap is recycled because the new one replaces it in the view straight
                // after.
                if (activity.previewBitmap != null) activity.previewBitmap.recycle();
                ImageView v = activity.parentView;
                v.setImageBitmap(b);
                activity.previewBitmap = b;
                final Drawable d = v.getDrawable();
                // Filtering smooths the large bitmap as the ImageView scales it down.
                d.setFilterBitmap(true);
                d.setDither(true);
                v.postInvalidate();
                // Clearing the task marks that there is nothing left to cancel on the next
                // selection.
                activity.previewTask = null;
            } else {
                // A result that arrives for a cancelled request is recycled instead of being
                // shown.
                b.recycle();
            }
        }
    }

    /**
     * Resolves each name in the two arrays to an ID of type resourceType in this package and keeps
     * only nonzero IDs, so either list may end up shorter than its array.
     */
    private void loadResourceIds(Resources resources, String packageName, int wallpapers, int thumbs) {
        String[] wallpaperNames = resources.getStringArray(wallpapers);
        for (String wallpaperName : wallpaperNames) {
            int resId = resources.getIdentifier(wallpaperName, resourceType, packageName);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }
        String[] thumbNames = resources.getStringArray(thumbs);
        for (String thumb : thumbNames) {
            int resId = resources.getIdentifier(thumb, resourceType, packageName);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    /**
     * Binds thumbnailIds to Gallery cells. Items and IDs are just positions, and it is built with
     * the outer activity, so activity.viewCounter and viewCounter are the same field.
     */
    private class ImageAdapter extends BaseAdapter {
        angus activity;
        private LayoutInflater inflater;

        @SuppressWarnings("deprecation")
        ImageAdapter(angus activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return activity.thumbnailIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Example: on the first pass the call happens while binding the 33rd view; after that,
            // adCount is nonzero and each later call happens while binding the 26th view since the
            // reset.
            viewCounter++;
            // Show an interstitial after enough thumbnails have been bound
            if ((adCount == 0 && activity.viewCounter > 32)
                    || (adCount != 0 && activity.viewCounter > 25)) {
                // This local prefs hides the activity's field.
                SharedPreferences prefs = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                String json = prefs.getString("column", "");
                // "column" must hold JSON for AdConfig. Gson returns null for an empty string, and
                // the field reads below would then throw.
                AdConfig appSettings = new Gson().fromJson(json,
                        AdConfig.class);
                // adCount is raised before the call, so all later rounds use the lower threshold
                // of 25.
                adCount++;
                rajendra.showInterstitial(host,
                        linkId, appSettings.simulated11, cleanerId, appSettings.simulated12, zaidenId, appSettings.simulated13);
                activity.viewCounter = 0;
            }

            int thumbRes = activity.thumbnailIds.get(position);

            ImageView imageView;
            // A recycled cell is reused when the Gallery supplies one; otherwise the "motel"
            // layout is inflated.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(
                        R.layout.motel, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            // setImageResource decodes the thumbnail on the main thread while the cell is bound.
            imageView.setImageResource(thumbRes);
            final Drawable thumbDrawable = imageView.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                // Logs when the resource produced no drawable; the cell is still returned without
                // an image.
                Log.e("shiny", String.format("optimum", thumbRes, position));
            }
            return imageView;
        }
    }

    /**
     * Inserts a new MediaStore image row titled "title", writes the bitmap into it as JPEG, and
     * shares that row's URI through a chooser; each share adds a new row.
     */
    private void shareBitmap(Bitmap bitmap) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outstream;
        try {
            outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
            outstream.close();
        } catch (Exception e) {
            // A write failure is only printed; the chooser below still opens with whatever URI
            // insert returned.
            System.err.println(e.toString());
        }

        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }

    /**
     * Decodes the selected wallpaper, applies it to the screens named by screen, and on success
     * does the same preference bookkeeping and horse start as onClick.
     */
    private void applyWallpaper(String screen) {
        final WallpaperManager wm = WallpaperManager.getInstance(this);

        int position = gallery.getSelectedItemPosition();
        int wallpaperId = wallpaperIds.get(position);

        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperId));

        try {
            // A case runs its body only when screen also equals the string tested inside it;
            // otherwise control falls through to the next case's test and finally to default,
            // which does nothing.
            switch (screen.hashCode()) {
                case 3327275:
                    if (screen.equals("lock")) {
                        wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                        editor = prefs.edit();
                        editor.putLong("vancouver", prefs.getLong("vancouver", 0) + 1);
                        editor.putString("casinos", prefs.getString("irons", emptyValue));
                        editor.putLong("mystical", prefs.getLong("mystical", 0) + 1);
                        editor.apply();
                        prefs = host.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                        Intent intent = new Intent(host, horse.class);
                        startActivity(intent);
                        break;
                    }
                case 3208415:
                    if (screen.equals("home")) {
                        wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        editor = prefs.edit();
                        editor.putLong("vancouver", prefs.getLong("vancouver", 0) + 1);
                        editor.putString("casinos", prefs.getString("irons", emptyValue));
                        editor.putLong("mystical", prefs.getLong("mystical", 0) + 1);
                        editor.apply();
                        prefs = host.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                        Intent intent = new Intent(host, horse.class);
                        startActivity(intent);
                        break;
                    }
                case -833496589:
                    if (screen.equals("home_and_lock")) {
                        // The two screens are set with separate calls, so if the lock call throws,
                        // the home screen has already changed but the bookkeeping is skipped.
                        wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                        editor = prefs.edit();
                        editor.putLong("vancouver", prefs.getLong("vancouver", 0) + 1);
                        editor.putLong("mystical", prefs.getLong("mystical", 0) + 1);
                        editor.putString("casinos", prefs.getString("irons", emptyValue));
                        editor.apply();
                        prefs = host.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
                        Intent intent = new Intent(host, horse.class);
                        startActivity(intent);
                        break;
                    }
                default:
                    break;
            }
        } catch (IOException e) {
            // Any IOException from setBitmap is shown to the user as a short toast.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The only caller passes "", so files go directly into Downloads. False when writing failed.
     */
    private boolean saveBitmap(Bitmap bitmap, String fileName, final String directory) {
        // The base folder is the public Downloads directory; a nonblank directory is added as a
        // subfolder.
        String folderPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        if (directory != null && !directory.equals("") && !directory.trim().equals("")) {
            folderPath += "/" + directory;
        }
        File folderFile = new File(folderPath);
        try {
            // The result of mkdirs is not checked; a missing folder makes the FileOutputStream
            // constructor throw, and the method then returns false.
            if (!folderFile.exists()) folderFile.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File f = new File(folderFile, fileName);
            if (f.exists()) {
                // An existing file with the same name is deleted first, so saving again replaces
                // it.
                f.delete();
            }
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    protected void onResume() {
        super.onResume();
        // Resetting here restarts the interstitial threshold count whenever the activity comes
        // back to the foreground.
        viewCounter = 0;
        resumeCount++;
        // Example: at launch resumeCount becomes 1 and nothing is preloaded; on returning from
        // horse it becomes 2 and rajendra.preloadAd runs.
        if (resumeCount > 1) {
            SharedPreferences prefs = getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
            // As in getView, "column" must hold AdConfig JSON, or reading the fields below fails.
            String json = prefs.getString("column", "");
            AdConfig appSettings = new Gson().fromJson(json,
                    AdConfig.class);
            rajendra.preloadAd(host,
                    linkId, appSettings.simulated11, cleanerId, appSettings.simulated12, zaidenId, appSettings.simulated13, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending preview so it cannot update the views of a destroyed activity; this
        // uses cancel(true) without requestCancelDecode, so a running decode may still finish.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }
}
