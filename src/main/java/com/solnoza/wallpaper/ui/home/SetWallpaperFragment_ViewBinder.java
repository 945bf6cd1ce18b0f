/*
 * Creates the unbinder for a SetWallpaperFragment, which performs all view lookups in its
 * constructor before returning.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetWallpaperFragment_ViewBinder implements ViewBinder<SetWallpaperFragment> {
  @Override
  public Unbinder bind(Finder finder, SetWallpaperFragment target, Object source) {
    return new SetWallpaperFragmentUnbinder<>(target, finder, source);
  }
}
