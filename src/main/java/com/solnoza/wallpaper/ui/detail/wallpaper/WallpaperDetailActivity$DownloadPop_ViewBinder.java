/*
 * ButterKnife binder for the download popup: bind creates a
 * WallpaperDetailActivity$DownloadPop_ViewBinding from the popup, finder and source, and returns
 * it as the Unbinder.
 */
package com.solnoza.wallpaper.ui.detail.wallpaper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WallpaperDetailActivity$DownloadPop_ViewBinder implements ViewBinder<WallpaperDetailActivity.DownloadPop> {

  @Override
  public Unbinder bind(Finder finder, WallpaperDetailActivity.DownloadPop target, Object source) {
    return new WallpaperDetailActivity$DownloadPop_ViewBinding<>(target, finder, source);
  }


}
