/*
 * Binds TopicDetailActivity for ButterKnife by casting the target and returning a new
 * TopicDetailBinding as the Unbinder.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (TopicDetailActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, TopicDetailActivity target, Object source) {
    return new TopicDetailBinding<>(target, finder, source);
  }
}
