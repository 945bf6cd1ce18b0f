/*
 * Returns a new GreatestFragment_ViewBinding for the given target, finder and source, which
 * ButterKnife keeps as its Unbinder.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GreatestFragment_ViewBinder implements ViewBinder<GreatestFragment> {
  @Override
  public Unbinder bind(Finder finder, GreatestFragment target, Object source) {
    return new GreatestFragment_ViewBinding<>(target, finder, source);
  }
}
