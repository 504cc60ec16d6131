package android.app.wallpaper;

/**
 * Host gap, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in
 * its method signatures, and android-all for SDK 35 lacks it, so WallpaperManager would not load.
 */
public final class WallpaperDescription {
}
