/*
 * Connects LiveWallpaperDetailActivity to the view-binding library: bind casts the target to the
 * activity and returns a LiveWallpaperDetailActivityBinder built from target, finder and source.
 */
package com.solnoza.wallpaper.livewallpapers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveWallpaperDetailActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindActivity(finder, (LiveWallpaperDetailActivity) target, source);
    }

    public Unbinder bindActivity(Finder finder, LiveWallpaperDetailActivity target, Object source) {
        return new LiveWallpaperDetailActivityBinder<>(target, finder, source);
    }
}
