/*
 * Binds TabMeFragment by returning a TabMeFragment_ViewBinding made from target, finder and
 * source, as its Unbinder.
 */
package com.solnoza.wallpaper.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabMeFragment_ViewBinder implements ViewBinder<TabMeFragment> {
  @Override
  public Unbinder bind(Finder finder, TabMeFragment target, Object source) {
    return new TabMeFragment_ViewBinding<>(target, finder, source);
  }
}
