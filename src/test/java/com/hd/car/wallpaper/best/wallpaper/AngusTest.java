package com.hd.car.wallpaper.best.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AngusTest {

    @Test
    public void launcherStartShowsThePlaceholderThumbnails() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        angus screen = Robolectric.buildActivity(angus.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Gallery gallery = screen.findViewById(R.id.mouse);
        assertEquals(3, gallery.getAdapter().getCount());
    }
}
