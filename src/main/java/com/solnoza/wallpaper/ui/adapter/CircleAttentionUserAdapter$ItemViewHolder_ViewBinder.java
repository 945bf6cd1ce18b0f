/*
 * Binds a CircleAttentionUserAdapter item holder by passing the finder, holder and source to a
 * CircleAttentionUserUnbinder, and returns that unbinder so the binding can be undone later.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircleAttentionUserAdapter$ItemViewHolder_ViewBinder implements ViewBinder<CircleAttentionUserAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CircleAttentionUserAdapter.ItemViewHolder target, Object source) {
    return new CircleAttentionUserUnbinder<>(target, finder, source);
  }
}
