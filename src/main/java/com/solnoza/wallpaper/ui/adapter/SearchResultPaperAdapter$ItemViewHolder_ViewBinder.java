package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife the view binding for a static wallpaper result row by returning a new
 * SearchResultPaperItemUnbinder built from the target, finder and source.
 */
public final class SearchResultPaperAdapter$ItemViewHolder_ViewBinder implements ViewBinder<SearchResultPaperAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultPaperAdapter.ItemViewHolder target, Object source) {
    return new SearchResultPaperItemUnbinder<>(target, finder, source);
  }
}
