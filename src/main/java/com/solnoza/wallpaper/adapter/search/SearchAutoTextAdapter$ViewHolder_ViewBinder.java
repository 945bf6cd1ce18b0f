/*
 * Butter Knife binder for SearchAutoTextAdapter.ViewHolder; it creates the matching ViewBinding,
 * which is returned as the Unbinder.
 */
package com.solnoza.wallpaper.adapter.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAutoTextAdapter$ViewHolder_ViewBinder
    implements ViewBinder<SearchAutoTextAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchAutoTextAdapter.ViewHolder target, Object source) {
    return new SearchAutoTextAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
