/*
 * ButterKnife entry point for CircleDetailNewActivity that returns a new CircleDetailNewBinding
 * for the given target and source.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircleDetailNewActivity_ViewBinder implements ViewBinder<CircleDetailNewActivity> {
  @Override
  public Unbinder bind(Finder finder, CircleDetailNewActivity target, Object source) {
    return new CircleDetailNewBinding<>(target, finder, source);
  }
}
