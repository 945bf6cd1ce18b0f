/*
 * Plugs PaperSettingActivity into ButterKnife by creating a PaperSettingActivityBinding for the
 * given target, finder and source as its Unbinder.
 */
package com.solnoza.wallpaper.livewallpapers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaperSettingActivity_ViewBinder implements ViewBinder<PaperSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, PaperSettingActivity target, Object source) {
    return new PaperSettingActivityBinding<>(target, finder, source);
  }
}
