package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife the view binding for a topic history row holder by returning a new
 * SearchTopicHistoryItemUnbinder built from the target, finder and source.
 */
public final class SearchTopicHistoryAdapter$ItemViewHolder_ViewBinder implements ViewBinder<SearchTopicHistoryAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchTopicHistoryAdapter.ItemViewHolder target,
      Object source) {
    return new SearchTopicHistoryItemUnbinder<>(target, finder, source);
  }
}
