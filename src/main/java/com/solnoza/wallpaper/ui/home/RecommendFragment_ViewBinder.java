/*
 * Butter Knife view binder for RecommendFragment: bind casts the target and delegates to
 * createUnbinder, which returns a RecommendFragmentUnbinder built from the target, finder and
 * source.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (RecommendFragment) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, RecommendFragment target, Object source) {
    return new RecommendFragmentUnbinder<RecommendFragment>(target, finder, source);
  }
}
