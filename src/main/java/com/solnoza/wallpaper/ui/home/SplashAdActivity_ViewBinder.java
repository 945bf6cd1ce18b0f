/*
 * Connects SplashAdActivity to Butter Knife: bind casts the target to SplashAdActivity and hands
 * it, with the finder and source, to a new SplashAdActivityBinder returned as the Unbinder.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashAdActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (SplashAdActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, SplashAdActivity target, Object source) {
    return new SplashAdActivityBinder<>(target, finder, source);
  }
}
