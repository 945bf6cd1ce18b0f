/*
 * Binds a WallpaperFragment by returning a new WallpaperFragmentUnbinder built from the target,
 * finder and source.
 */
package com.solnoza.wallpaper.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WallpaperFragment_ViewBinder
  implements ViewBinder<WallpaperFragment> {
  @Override
  public Unbinder bind(Finder finder, WallpaperFragment target, Object source) {
    return new WallpaperFragmentUnbinder<>(target, finder, source);
  }
}
