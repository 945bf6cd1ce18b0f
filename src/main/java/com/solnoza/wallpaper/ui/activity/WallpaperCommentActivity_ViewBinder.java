/*
 * Butter Knife binder for WallpaperCommentActivity: bind returns a new
 * WallpaperCommentActivityBinding built from the target, finder and source as the Unbinder.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WallpaperCommentActivity_ViewBinder implements ViewBinder<WallpaperCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, WallpaperCommentActivity target, Object source) {
    return new WallpaperCommentActivityBinding<>(target, finder, source);
  }
}
