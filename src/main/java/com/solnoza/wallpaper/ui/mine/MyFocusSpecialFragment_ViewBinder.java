/*
 * Butter Knife entry point: bind wraps the fragment in a new MyFocusSpecialFragmentBinder and
 * returns it as the Unbinder.
 */
package com.solnoza.wallpaper.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFocusSpecialFragment_ViewBinder implements ViewBinder<MyFocusSpecialFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFocusSpecialFragment target, Object source) {
    return new MyFocusSpecialFragmentBinder<>(target, finder, source);
  }
}
