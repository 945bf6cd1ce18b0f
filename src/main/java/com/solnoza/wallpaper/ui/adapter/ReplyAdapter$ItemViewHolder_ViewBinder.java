package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife the view binding for a reply row holder by returning a new ReplyItemUnbinder
 * built from the target, finder and source.
 */
public final class ReplyAdapter$ItemViewHolder_ViewBinder implements ViewBinder<ReplyAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ReplyAdapter.ItemViewHolder target, Object source) {
    return new ReplyItemUnbinder<>(target, finder, source);
  }
}
