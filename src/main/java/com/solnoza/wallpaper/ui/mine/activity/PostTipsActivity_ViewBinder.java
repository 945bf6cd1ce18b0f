package com.solnoza.wallpaper.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds PostTipsActivity's views by delegating to a new PostTipsActivityBinder built from the
 * target, finder and source; bind simply returns what createUnbinder builds.
 */
public final class PostTipsActivity_ViewBinder implements ViewBinder<PostTipsActivity> {
  @Override
  public Unbinder bind(Finder finder, PostTipsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, PostTipsActivity target, Object source) {
    return new PostTipsActivityBinder<>(target, finder, source);
  }
}
