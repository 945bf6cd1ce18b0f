/*
 * Butter Knife view binder for FocusUserAdapter's item holder: bind passes the target, finder and
 * source into a new FocusUserItemUnbinder and returns it.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusUserAdapter$ItemViewHolder_ViewBinder implements ViewBinder<FocusUserAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FocusUserAdapter.ItemViewHolder target, Object source) {
    return new FocusUserItemUnbinder<>(target, finder, source);
  }
}
