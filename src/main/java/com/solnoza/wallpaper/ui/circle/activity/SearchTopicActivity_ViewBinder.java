/*
 * Binds SearchTopicActivity for ButterKnife by casting the target and returning a new
 * SearchTopicBinding as the Unbinder.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTopicActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (SearchTopicActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, SearchTopicActivity target, Object source) {
    return new SearchTopicBinding<>(target, finder, source);
  }
}
