/*
 * Creates the AdviseFragment_ViewBinding that Butter Knife uses to bind an AdviseFragment's views,
 * returned as its Unbinder.
 */
package com.solnoza.wallpaper.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdviseFragment_ViewBinder implements ViewBinder<AdviseFragment> {
  @Override
  public Unbinder bind(Finder finder, AdviseFragment target, Object source) {
    return new AdviseFragment_ViewBinding<>(target, finder, source);
  }
}
