/*
 * Passes ButterKnife's bind call for HelperFragment to a HelperFragmentBinding, which is returned
 * as the Unbinder.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelperFragment_ViewBinder implements ViewBinder<HelperFragment> {
  @Override public Unbinder bind(Finder finder, HelperFragment target, Object source) {
    return new HelperFragmentBinding<>(target, finder, source);
  }
}
