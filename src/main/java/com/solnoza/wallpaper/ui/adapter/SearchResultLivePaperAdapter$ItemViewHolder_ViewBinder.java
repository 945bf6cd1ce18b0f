package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives ButterKnife the view binding for a live wallpaper result row by returning a new
 * SearchResultLivePaperItemUnbinder built from the target, finder and source.
 */
public final class SearchResultLivePaperAdapter$ItemViewHolder_ViewBinder implements ViewBinder<SearchResultLivePaperAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultLivePaperAdapter.ItemViewHolder target,
      Object source) {
    return new SearchResultLivePaperItemUnbinder<>(target, finder, source);
  }
}
