/*
 * Passes ButterKnife's bind call for FeedbackFragment to a FeedbackFragmentBinding, which is
 * returned as the Unbinder.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackFragment_ViewBinder implements ViewBinder<FeedbackFragment> {
  @Override public Unbinder bind(Finder finder, FeedbackFragment target, Object source) {
    return new FeedbackFragmentBinding<>(target, finder, source);
  }
}
