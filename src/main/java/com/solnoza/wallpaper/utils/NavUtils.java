/*
 * Measures the navigation bar height in pixels, and returns it only when the display's real size
 * exceeds the size given to apps.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 虚拟导航栏
 */
public class NavUtils {

    /** Height of the navigation bar in pixels; 0 when the display shows none. */
    public static int getNavigationBarHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics usable = new DisplayMetrics();
        DisplayMetrics real = new DisplayMetrics();
        display.getMetrics(usable);
        display.getRealMetrics(real);
        // getMetrics leaves out system decorations while getRealMetrics covers the whole panel, so
        // real 1080x2340 against usable 1080x2160 means a bar is present.
        if (real.heightPixels <= usable.heightPixels && real.widthPixels <= usable.widthPixels) {
            return 0;
        }
        Resources resources = context.getResources();
        // Looks the platform dimension up by name; id is 0 when no such resource exists.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
