/*
 * Builds the unbinder for a SpecialFragment, which binds its list views in the constructor before
 * returning.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialFragment_ViewBinder implements ViewBinder<SpecialFragment> {
  @Override
  public Unbinder bind(Finder finder, SpecialFragment target, Object source) {
    return new SpecialFragmentUnbinder<>(target, finder, source);
  }
}
