/*
 * Butter Knife view binder for FocusTagAdapter's item holder: bind passes the target, finder and
 * source into a new FocusTagItemUnbinder and returns it.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusTagAdapter$ItemViewHolder_ViewBinder implements ViewBinder<FocusTagAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FocusTagAdapter.ItemViewHolder target, Object source) {
    return new FocusTagItemUnbinder<>(target, finder, source);
  }
}
