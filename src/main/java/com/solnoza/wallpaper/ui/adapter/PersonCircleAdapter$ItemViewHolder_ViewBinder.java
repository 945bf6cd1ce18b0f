/*
 * Butter Knife binder for the personal-circle photo holder: bind passes target, finder and source
 * to a new unbinder and returns it.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonCircleAdapter$ItemViewHolder_ViewBinder implements ViewBinder<PersonCircleAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonCircleAdapter.ItemViewHolder target, Object source) {
    return new PersonCircleItemUnbinder<>(target, finder, source);
  }
}
