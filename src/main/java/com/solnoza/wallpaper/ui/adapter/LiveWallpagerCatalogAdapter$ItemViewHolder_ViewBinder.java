/*
 * Butter Knife view binder for LiveWallpagerCatalogAdapter's item holder: bind wraps the target,
 * finder and source in a new LiveWallpagerCatalogItemUnbinder.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveWallpagerCatalogAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LiveWallpagerCatalogAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveWallpagerCatalogAdapter.ItemViewHolder target,
      Object source) {
    return new LiveWallpagerCatalogItemUnbinder<>(target, finder, source);
  }
}
