/*
 * Butter Knife binder that, for a MyFocusTagFragment, returns a MyFocusTagFragment_ViewBinding
 * built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFocusTagFragment_ViewBinder implements ViewBinder<MyFocusTagFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFocusTagFragment target, Object source) {
    return new MyFocusTagFragment_ViewBinding<>(target, finder, source);
  }
}
