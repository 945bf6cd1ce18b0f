/*
 * Answers ButterKnife's bind call with a new LocalWallpaperBigPicActivity_ViewBinding built from
 * the target, finder and source, returned as the Unbinder.
 */
package com.solnoza.wallpaper.livewallpapers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalWallpaperBigPicActivity_ViewBinder implements ViewBinder<LocalWallpaperBigPicActivity> {
  @Override public Unbinder bind(Finder finder, LocalWallpaperBigPicActivity target, Object source) {
    return new LocalWallpaperBigPicActivity_ViewBinding<>(target, finder, source);
  }
}
