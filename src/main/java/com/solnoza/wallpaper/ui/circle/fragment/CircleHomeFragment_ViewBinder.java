/*
 * Binds CircleHomeFragment's views for ButterKnife: bind forwards to createUnbinder, which returns
 * a new CircleHomeFragmentBinding built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircleHomeFragment_ViewBinder implements ViewBinder<CircleHomeFragment> {
  @Override public Unbinder bind(Finder finder, CircleHomeFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }
  public Unbinder createUnbinder(Finder finder, CircleHomeFragment target, Object source) {
    return new CircleHomeFragmentBinding<CircleHomeFragment>(target, finder, source);
  }
}
