/*
 * ViewBinder for TopicAdapter.NoDataItemViewHolder. bind builds a TopicNoDataUnbinder, which looks
 * up btnCreate on construction, and returns it as the Unbinder.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicAdapter$NoDataItemViewHolder_ViewBinder implements ViewBinder<TopicAdapter.NoDataItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicAdapter.NoDataItemViewHolder target, Object source) {
    return new TopicNoDataUnbinder<>(target, finder, source);
  }
}
