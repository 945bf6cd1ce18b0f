package com.solnoza.wallpaper.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * bind only forwards to createUnbinder, which builds a MyFocusActivityBinder for the given
 * target.
 */
public final class MyFocusActivity_ViewBinder implements ViewBinder<MyFocusActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFocusActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, MyFocusActivity target, Object source) {
    return new MyFocusActivityBinder<>(target, finder, source);
  }
}
