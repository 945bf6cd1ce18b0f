/*
 * Butter Knife binder that, for a FriendCircleFragment, returns a FriendCircleFragmentBinding
 * built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendCircleFragment_ViewBinder implements ViewBinder<FriendCircleFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendCircleFragment target, Object source) {
    return new FriendCircleFragmentBinding<>(target, finder, source);
  }
}
