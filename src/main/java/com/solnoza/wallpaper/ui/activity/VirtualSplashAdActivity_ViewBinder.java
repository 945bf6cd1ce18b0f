/*
 * Connects ButterKnife to VirtualSplashAdActivity by returning a new
 * VirtualSplashAdActivity_ViewBinding built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VirtualSplashAdActivity_ViewBinder implements ViewBinder<VirtualSplashAdActivity> {
  @Override
  public Unbinder bind(Finder finder, VirtualSplashAdActivity target, Object source) {
    return new VirtualSplashAdActivity_ViewBinding<>(target, finder, source);
  }
}
