/*
 * Starts angus the way the launcher does and checks its gallery, its preview, the wallpaper-choice
 * dialog, saving and sharing, using Robolectric shadows and settings read from the avenuesconrad
 * preferences. The @Before method makes AsyncTask work run inline, so a decode has finished by the
 * time settle idles the looper after a click. Pixel (1,1) of a decoded resource identifies which
 * wallpaper reached the preview, the wallpaper manager or a file. Permission answers go through
 * Dexter's own activity, which answerPermissions builds and answers.
 */
package com.hd.car.wallpaper.best.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AngusTest {

    private angus start() {
        // MAIN plus LAUNCHER, the intent the home screen uses to start the app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        angus screen = Robolectric.buildActivity(angus.class, launch).setup().get();
        settle();
        return screen;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void decodeOnTheCallingThread() {
        // Runs every AsyncTask on the calling thread. Without this, decode results would wait on a
        // background executor and the preview checks would still see the old bitmap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void launcherStartShowsThePlaceholderThumbnails() {
        angus screen = start();

        Gallery gallery = screen.findViewById(R.id.mouse);
        // Three entries, matching the red, blue and green wallpapers at indexes 0 to 2 used below.
        assertEquals(3, gallery.getAdapter().getCount());
    }

    @Test
    public void selectingAThumbnailDecodesItsWallpaperIntoThePreview() {
        angus screen = start();
        ImageView preview = screen.findViewById(R.id.parent);
        // Before any selection the preview already holds the first wallpaper, red.
        assertEquals(pixelOf(screen, R.drawable.wallpaper_red), previewPixel(preview));

        ((Gallery) screen.findViewById(R.id.mouse)).setSelection(1);
        // The selection starts a decode, and idling delivers its result to the preview.
        settle();

        assertEquals(pixelOf(screen, R.drawable.wallpaper_blue), previewPixel(preview));
    }

    @Test
    public void setPutsTheSelectedWallpaperOnTheChosenScreensThenOpensThePrompt() {
        angus screen = start();
        Gallery gallery = screen.findViewById(R.id.mouse);
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(screen));

        // Each choice writes only the flags it names, so earlier bitmaps stay until overwritten:
        // red on home, then blue on lock, then green on both.
        chooseScreen(screen, R.id.home_screen);
        assertEquals(pixelOf(screen, R.drawable.wallpaper_red), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
        gallery.setSelection(1);
        chooseScreen(screen, R.id.lock_screen);
        assertEquals(pixelOf(screen, R.drawable.wallpaper_blue), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(1, 1));
        assertEquals(pixelOf(screen, R.drawable.wallpaper_red), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));
        gallery.setSelection(2);
        chooseScreen(screen, R.id.home_and_lock_screen);
        assertEquals(pixelOf(screen, R.drawable.wallpaper_green), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(1, 1));
        assertEquals(pixelOf(screen, R.drawable.wallpaper_green), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));

        SharedPreferences prefs = prefs(screen);
        // Three sets are counted in both vancouver and mystical, and casinos holds the same string
        // as irons.
        assertEquals(3, prefs.getLong("vancouver", 0));
        assertEquals(3, prefs.getLong("mystical", 0));
        assertEquals(prefs.getString("irons", null), prefs.getString("casinos", null));
        // Each set opens horse once, so three horse intents are queued in order.
        for (int i = 0; i < 3; i++) {
            assertEquals(horse.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }

        // close only dismisses the dialog: the counter stays at 3 and nothing new starts.
        chooseScreen(screen, R.id.close);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, prefs.getLong("vancouver", 0));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void chooseScreen(angus screen, int button) {
        // suren opens the choice dialog; every button, close included, dismisses it.
        screen.findViewById(R.id.suren).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWithThePermissionsWritesTheJpegIntoDownloadsThenOpensThePrompt() throws Exception {
        angus screen = start();
        // modified starts a save, which first goes through Dexter's permission request.
        screen.findViewById(R.id.modified).performClick();
        answerPermissions(screen, PackageManager.PERMISSION_GRANTED);

        SharedPreferences prefs = prefs(screen);
        // The file name is sincerely with spaces removed, then loyola, the resource name and
        // amazon.
        String name = prefs.getString("sincerely", "").replace(" ", "") + prefs.getString("loyola", "") + "wallpaper_red" + prefs.getString("amazon", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        assertTrue(saved.exists());
        int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(1, 1);
        // Only the red channel is compared, with a tolerance of 8, because the file is a JPEG and
        // encoding shifts pixel values.
        assertEquals(Color.red(pixelOf(screen, R.drawable.wallpaper_red)), Color.red(pixel), 8);
        // casinos holds beavers followed by the file name.
        assertEquals(prefs.getString("beavers", "") + name, prefs.getString("casinos", null));
        assertEquals(horse.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWithoutThePermissionsSavesNothing() {
        angus screen = start();
        screen.findViewById(R.id.modified).performClick();
        answerPermissions(screen, PackageManager.PERMISSION_DENIED);

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Downloads may not exist at all, which is why a null listing also passes.
        assertTrue(downloads.list() == null || downloads.list().length == 0);
        // When the permission is denied, casinos is never written and no prompt opens.
        assertNull(prefs(screen).getString("casinos", null));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shareInsertsTheJpegIntoMediaStoreAndOffersItToTheChooser() {
        angus screen = start();
        // scsi starts a share, which also asks for permissions through Dexter first.
        screen.findViewById(R.id.scsi).performClick();
        answerPermissions(screen, PackageManager.PERMISSION_GRANTED);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The first insert went to the external images table, and the shared uri points under that
        // table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    /** Dexter asks through its own screen; the user answers there as the system dialog would let them. */
    private static void answerPermissions(angus screen, int answer) {
        settle();
        // The first activity started must be Dexter's; otherwise angus asked some other way.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        settle();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting in the application shadow makes later permission checks agree with the
            // answer given.
            shadowOf(screen.getApplication()).grantPermissions(asked);
        }
        int[] answers = new int[asked.length];
        Arrays.fill(answers, answer);
        // Discards the next started intent, the one queued by Dexter's permission request, so the
        // tests' own next check sees what angus starts afterwards.
        shadowOf(screen).getNextStartedActivity();
        // Answers with the request code Dexter used, so Dexter matches the answer to its own
        // request.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, answers);
        settle();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("avenuesconrad", Context.MODE_PRIVATE);
    }

    private static int pixelOf(Context context, int drawable) {
        // Pixel (1,1) of the decoded resource, compared with the same pixel taken from the
        // preview, the wallpaper manager or the saved file.
        return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(1, 1);
    }

    private static int previewPixel(ImageView preview) {
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(1, 1);
    }
}
