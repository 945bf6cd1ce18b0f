/*
 * Test-runtime shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this
 * Android 16 (SDK 36) class in its method signatures. The tests run on SDK 35, whose android-all
 * jar lacks it, and no SDK 36 android.jar is on the class path (Gradle would put one there), so
 * WallpaperManager could not even initialise. Robolectric only needs the name to resolve.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
