/*
 * Butter Knife view binder for LocalDownLiveWallpagerAdapter's item holder: bind wraps the target,
 * finder and source in a new LocalDownLiveWallpagerItemUnbinder.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalDownLiveWallpagerAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LocalDownLiveWallpagerAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LocalDownLiveWallpagerAdapter.ItemViewHolder target,
      Object source) {
    return new LocalDownLiveWallpagerItemUnbinder<>(target, finder, source);
  }
}
