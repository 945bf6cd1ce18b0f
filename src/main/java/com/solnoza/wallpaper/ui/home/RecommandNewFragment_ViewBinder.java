/*
 * Connects RecommandNewFragment to Butter Knife: bind casts the target to the fragment type and
 * returns a new RecommandNewFragmentBinder built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommandNewFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (RecommandNewFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, RecommandNewFragment target, Object source) {
    return new RecommandNewFragmentBinder<>(target, finder, source);
  }
}
