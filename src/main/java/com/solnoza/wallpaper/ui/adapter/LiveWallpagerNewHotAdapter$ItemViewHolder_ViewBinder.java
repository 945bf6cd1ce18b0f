/*
 * Butter Knife view binder for LiveWallpagerNewHotAdapter's item holder: bind wraps the target,
 * finder and source in a new LiveWallpagerNewHotItemUnbinder.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveWallpagerNewHotAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LiveWallpagerNewHotAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveWallpagerNewHotAdapter.ItemViewHolder target,
      Object source) {
    return new LiveWallpagerNewHotItemUnbinder<>(target, finder, source);
  }
}
