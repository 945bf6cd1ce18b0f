package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bound holder to CircleNewestUnbinder; the returned Unbinder is what releases the
 * bindings.
 */
public final class CircleNewestAdapter$ItemViewHolder_ViewBinder implements ViewBinder<CircleNewestAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CircleNewestAdapter.ItemViewHolder target, Object source) {
    return new CircleNewestUnbinder<>(target, finder, source);
  }
}
