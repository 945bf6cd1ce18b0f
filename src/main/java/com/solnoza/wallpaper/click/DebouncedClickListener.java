package com.solnoza.wallpaper.click;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：a click that comes within MIN_CLICK_INTERVAL ms of the last click this listener
 * let through is dropped, so a double tap opens a screen or sends a request only once.
 * Subclasses put their work in onClick1.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;

    // -1 until the first click, so the first click always goes through.
    private long lastClickTime = -1;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onClick1(v);
    }

    public abstract void onClick1(View v);
}
