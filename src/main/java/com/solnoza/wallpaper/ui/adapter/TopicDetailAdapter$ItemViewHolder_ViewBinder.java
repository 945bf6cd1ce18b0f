/*
 * ViewBinder for TopicDetailAdapter.ItemViewHolder. bind builds a TopicDetailItemUnbinder, which
 * fills all ten view fields at once, and returns it.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailAdapter$ItemViewHolder_ViewBinder implements ViewBinder<TopicDetailAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailAdapter.ItemViewHolder target, Object source) {
    return new TopicDetailItemUnbinder<>(target, finder, source);
  }
}
