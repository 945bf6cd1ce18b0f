/*
 * Gives ButterKnife the view binding for a post photo row holder by returning a new
 * PostPhotoItemUnbinder built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostPhotoAdapter$ItemViewHolder_ViewBinder implements ViewBinder<PostPhotoAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PostPhotoAdapter.ItemViewHolder target, Object source) {
    return new PostPhotoItemUnbinder<>(target, finder, source);
  }
}
