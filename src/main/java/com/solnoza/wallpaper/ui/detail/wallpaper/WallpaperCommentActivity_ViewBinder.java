/*
 * Returns a new WallpaperCommentActivity_ViewBinding for the given target, finder and source,
 * which ButterKnife keeps as the Unbinder that releases the bound views.
 */
package com.solnoza.wallpaper.ui.detail.wallpaper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WallpaperCommentActivity_ViewBinder implements ViewBinder<WallpaperCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, WallpaperCommentActivity target, Object source) {
    return new WallpaperCommentActivity_ViewBinding<>(target, finder, source);
  }
}
