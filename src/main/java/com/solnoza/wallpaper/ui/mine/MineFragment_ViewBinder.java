/*
 * Butter Knife entry point: bind creates a MineFragmentBinder for the fragment and returns it as
 * the Unbinder.
 */
package com.solnoza.wallpaper.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragmentBinder<>(target, finder, source);
  }
}
