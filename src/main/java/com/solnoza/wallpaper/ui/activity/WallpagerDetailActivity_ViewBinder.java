/*
 * Connects ButterKnife to WallpagerDetailActivity by returning a new
 * WallpagerDetailActivity_ViewBinding built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WallpagerDetailActivity_ViewBinder implements ViewBinder<WallpagerDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WallpagerDetailActivity target, Object source) {
    return new WallpagerDetailActivity_ViewBinding<>(target, finder, source);
  }
}
