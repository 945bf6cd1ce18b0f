/*
 * Binds TopicCreateActivity for ButterKnife by casting the target and returning a new
 * TopicCreateBinding as the Unbinder.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicCreateActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (TopicCreateActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, TopicCreateActivity target, Object source) {
    return new TopicCreateBinding<>(target, finder, source);
  }
}
