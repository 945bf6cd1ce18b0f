/*
 * Implements ButterKnife's ViewBinder for WallpaperDetailActivity: bind delegates to
 * createUnbinder, which builds a WallpaperDetailUnbinder from the target, finder and source and
 * returns it to the caller.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WallpaperDetailActivity_ViewBinder implements ViewBinder<WallpaperDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WallpaperDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, WallpaperDetailActivity target, Object source) {
    return new WallpaperDetailUnbinder<>(target, finder, source);
  }
}
