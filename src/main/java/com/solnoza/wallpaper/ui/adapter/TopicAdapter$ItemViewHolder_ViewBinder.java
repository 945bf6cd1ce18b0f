/*
 * ViewBinder for TopicAdapter.ItemViewHolder. bind passes target, finder and source to a new
 * TopicItemUnbinder and returns it as the holder's Unbinder.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicAdapter$ItemViewHolder_ViewBinder implements ViewBinder<TopicAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicAdapter.ItemViewHolder target, Object source) {
    return new TopicItemUnbinder<>(target, finder, source);
  }
}
