/*
 * Binds CircleTopicFragment's views for ButterKnife: bind forwards to createUnbinder, which
 * returns a new CircleTopicFragmentBinding built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircleTopicFragment_ViewBinder implements ViewBinder<CircleTopicFragment> {
  @Override public Unbinder bind(Finder finder, CircleTopicFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }
  public Unbinder createUnbinder(Finder finder, CircleTopicFragment target, Object source) {
    return new CircleTopicFragmentBinding<CircleTopicFragment>(target, finder, source);
  }
}
