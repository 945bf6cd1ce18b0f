/*
 * Returns a new WallpaperDetailActivity_ViewBinding for the given target, finder and source, which
 * ButterKnife keeps as the Unbinder that releases the bound views.
 */
package com.solnoza.wallpaper.ui.detail.wallpaper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WallpaperDetailActivity_ViewBinder implements ViewBinder<WallpaperDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WallpaperDetailActivity target, Object source) {
    return new WallpaperDetailActivity_ViewBinding<>(target, finder, source);
  }
}
