/*
 * Binds CircleAttentionFragment's views for ButterKnife: bind forwards to createUnbinder, which
 * wraps the target, finder and source in a new CircleAttentionFragmentBinding and returns it.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircleAttentionFragment_ViewBinder implements ViewBinder<CircleAttentionFragment> {
  @Override public Unbinder bind(Finder finder, CircleAttentionFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }
  public Unbinder createUnbinder(Finder finder, CircleAttentionFragment target, Object source) {
    return new CircleAttentionFragmentBinding<CircleAttentionFragment>(target, finder, source);
  }
}
