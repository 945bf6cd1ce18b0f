/*
 * Connects SpecialActivity to Butter Knife: bind casts the target to SpecialActivity and hands it,
 * with the finder and source, to a new SpecialActivityBinder returned as the Unbinder.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (SpecialActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, SpecialActivity target, Object source) {
    return new SpecialActivityBinder<>(target, finder, source);
  }
}
