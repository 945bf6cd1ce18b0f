/*
 * Butter Knife view binder for HomeFragment: bind casts the target and delegates to
 * createUnbinder, which returns a HomeFragmentUnbinder built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (HomeFragment) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, HomeFragment target, Object source) {
    return new HomeFragmentUnbinder<HomeFragment>(target, finder, source);
  }
}
