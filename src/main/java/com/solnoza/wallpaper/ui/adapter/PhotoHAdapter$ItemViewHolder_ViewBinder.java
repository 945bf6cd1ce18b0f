/*
 * Butter Knife binder for the item holder of PhotoHAdapter: bind passes target, finder and source
 * to a new unbinder and returns it.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoHAdapter$ItemViewHolder_ViewBinder implements ViewBinder<PhotoHAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoHAdapter.ItemViewHolder target, Object source) {
    return new PhotoHItemUnbinder<>(target, finder, source);
  }
}
