/*
 * Butter Knife binder for CircleDetailActivity. bind passes straight to createUnbinder, which
 * builds a CircleDetailActivityUnbinder from the target activity, the finder and the source
 * object.
 */
package com.solnoza.wallpaper.ui.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircleDetailActivity_ViewBinder implements ViewBinder<CircleDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CircleDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CircleDetailActivity target, Object source) {
    return new CircleDetailActivityUnbinder<>(target, finder, source);
  }
}
