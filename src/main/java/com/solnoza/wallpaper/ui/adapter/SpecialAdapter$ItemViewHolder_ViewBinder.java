package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife the view binding for an album row holder by returning a new
 * SpecialItemUnbinder built from the target, finder and source.
 */
public final class SpecialAdapter$ItemViewHolder_ViewBinder implements ViewBinder<SpecialAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SpecialAdapter.ItemViewHolder target, Object source) {
    return new SpecialItemUnbinder<>(target, finder, source);
  }
}
