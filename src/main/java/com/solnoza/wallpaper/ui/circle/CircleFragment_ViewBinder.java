/*
 * Butter Knife entry point: bind hands the fragment and view source to a new CircleFragmentBinder,
 * returned as the Unbinder.
 */
package com.solnoza.wallpaper.ui.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircleFragment_ViewBinder implements ViewBinder<CircleFragment> {
  @Override
  public Unbinder bind(Finder finder, CircleFragment target, Object source) {
    return new CircleFragmentBinder<>(target, finder, source);
  }
}
