/*
 * Gives ButterKnife the binder for MyCollectionActivity: bind passes the finder, target activity
 * and source to createUnbinder, which returns a new MyCollectionActivity_Unbinder built from them.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectionActivity_ViewBinder implements ViewBinder<MyCollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCollectionActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MyCollectionActivity target, Object source) {
    return new MyCollectionActivity_Unbinder<>(target, finder, source);
  }
}
