/*
 * Connects SplashActivity to Butter Knife: bind casts the target to SplashActivity and hands it,
 * with the finder and source, to a new SplashActivityBinder returned as the Unbinder.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (SplashActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, SplashActivity target, Object source) {
    return new SplashActivityBinder<>(target, finder, source);
  }
}
