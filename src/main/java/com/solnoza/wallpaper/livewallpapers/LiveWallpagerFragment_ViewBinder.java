/*
 * ButterKnife view binder for LiveWallpagerFragment: bind hands off to bindFragment, which creates
 * a LiveWallpaperFragmentBinder for the target and returns it as the Unbinder.
 */
package com.solnoza.wallpaper.livewallpapers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveWallpagerFragment_ViewBinder implements ViewBinder<LiveWallpagerFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveWallpagerFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, LiveWallpagerFragment target,
      Object source) {
    return new LiveWallpaperFragmentBinder<>(target, finder, source);
  }
}
