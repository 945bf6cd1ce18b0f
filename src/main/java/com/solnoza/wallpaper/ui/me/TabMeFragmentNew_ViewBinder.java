/*
 * Binds TabMeFragmentNew by returning a TabMeFragmentNew_ViewBinding made from target, finder and
 * source, as its Unbinder.
 */
package com.solnoza.wallpaper.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabMeFragmentNew_ViewBinder implements ViewBinder<TabMeFragmentNew> {
  @Override
  public Unbinder bind(Finder finder, TabMeFragmentNew target, Object source) {
    return new TabMeFragmentNew_ViewBinding<>(target, finder, source);
  }
}
