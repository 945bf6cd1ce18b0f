/*
 * Hooks SetWallpaperActivity into Butter Knife's ViewBinder: bind passes the target, finder and
 * source to a new SetWallpaperActivityUnbinder and returns it.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetWallpaperActivity_ViewBinder implements ViewBinder<SetWallpaperActivity> {
  @Override
  public Unbinder bind(Finder finder, SetWallpaperActivity target, Object source) {
    return new SetWallpaperActivityUnbinder<>(target, finder, source);
  }
}
