/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which Maven Central does not serve: sets the
 * status bar colour and flags of an activity. Besides the plain names the app also calls the
 * shrunk ones, kept here: c(boolean) = fitsSystemWindows, b(boolean) = statusBarDarkFont,
 * a(int) = statusBarColor, f() = init.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects the settings and applies them to the activity's window on init(): the content is laid
 * out under a coloured (by default transparent) status bar, with dark or light status-bar icons;
 * fitsSystemWindows keeps the content view below the bar.
 */
public class ImmersionBar {

    private Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Status bar colour, from a colour resource.
     */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    public ImmersionBar a(int statusBarColorRes) {
        return statusBarColor(statusBarColorRes);
    }

    /**
     * Dark status-bar icons (for a light bar).
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar b(boolean darkFont) {
        return statusBarDarkFont(darkFont);
    }

    /**
     * Keeps the activity's content view clear of the status bar.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar c(boolean fits) {
        return fitsSystemWindows(fits);
    }

    /**
     * Applies the settings to the window.
     */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }
    }

    public void f() {
        init();
    }

    /**
     * Lets go of the activity.
     */
    public void destroy() {
        activity = null;
    }
}
