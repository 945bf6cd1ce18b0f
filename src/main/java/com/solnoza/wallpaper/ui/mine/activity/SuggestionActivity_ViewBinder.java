package com.solnoza.wallpaper.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds SuggestionActivity's views by delegating to a new SuggestionActivityBinder built from the
 * target, finder and source; bind simply returns what createUnbinder builds.
 */
public final class SuggestionActivity_ViewBinder implements ViewBinder<SuggestionActivity> {
  @Override
  public Unbinder bind(Finder finder, SuggestionActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, SuggestionActivity target, Object source) {
    return new SuggestionActivityBinder<>(target, finder, source);
  }
}
