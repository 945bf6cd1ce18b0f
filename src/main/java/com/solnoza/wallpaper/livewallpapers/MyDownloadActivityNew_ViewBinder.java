/*
 * Plugs MyDownloadActivityNew into ButterKnife by creating a MyDownloadActivityNewBinding for the
 * given target, finder and source as its Unbinder.
 */
package com.solnoza.wallpaper.livewallpapers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDownloadActivityNew_ViewBinder implements ViewBinder<MyDownloadActivityNew> {
  @Override
  public Unbinder bind(Finder finder, MyDownloadActivityNew target, Object source) {
    return new MyDownloadActivityNewBinding<>(target, finder, source);
  }
}
