package com.hd.car.wallpaper.best.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays the device's wallpaper manager for tests: Robolectric 4.18.1's own shadow names the
 * SDK 36 class WallpaperDescription and cannot load on SDK 35. Keeps the bytes last set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static byte[] wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
        wallpaper = data.readAllBytes();
        return 1;
    }
}
