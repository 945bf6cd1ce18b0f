/*
 * Binds a ChoseBehaviorActivity by returning a new ChoseBehaviorActivityUnbinder built from the
 * target, finder and source.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoseBehaviorActivity_ViewBinder implements ViewBinder<ChoseBehaviorActivity> {
  @Override
  public Unbinder bind(Finder finder, ChoseBehaviorActivity target, Object source) {
    return new ChoseBehaviorActivityUnbinder<>(target, finder, source);
  }
}
