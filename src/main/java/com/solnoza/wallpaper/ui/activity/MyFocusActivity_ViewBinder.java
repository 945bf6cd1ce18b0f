/*
 * Gives ButterKnife the binder for MyFocusActivity: bind passes the finder, target activity and
 * source to createUnbinder, which returns a new MyFocusActivity_Unbinder built from them.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFocusActivity_ViewBinder implements ViewBinder<MyFocusActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFocusActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MyFocusActivity target, Object source) {
    return new MyFocusActivity_Unbinder<>(target, finder, source);
  }
}
