/*
 * Butter Knife view binder for SelectedFragment: bind casts the target and delegates to
 * createUnbinder, which returns a SelectedFragmentUnbinder built from the target, finder and
 * source.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectedFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (SelectedFragment) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, SelectedFragment target, Object source) {
    return new SelectedFragmentUnbinder<SelectedFragment>(target, finder, source);
  }
}
