/*
 * Butter Knife binder for the downloaded-wallpaper item holder: bind passes target, finder and
 * source to a new unbinder and returns it.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalDownWallpagerAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LocalDownWallpagerAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LocalDownWallpagerAdapter.ItemViewHolder target, Object source) {
    return new LocalDownWallpagerItemUnbinder<>(target, finder, source);
  }
}
