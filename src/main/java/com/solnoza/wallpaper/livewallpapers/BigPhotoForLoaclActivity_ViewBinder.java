/*
 * Connects BigPhotoForLoaclActivity to ButterKnife: bind hands off to bindActivity, which returns
 * a new BigPhotoLocalViewBinder built from the target, finder and source as the Unbinder.
 */
package com.solnoza.wallpaper.livewallpapers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BigPhotoForLoaclActivity_ViewBinder implements ViewBinder<BigPhotoForLoaclActivity> {
  @Override
  public Unbinder bind(Finder finder, BigPhotoForLoaclActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, BigPhotoForLoaclActivity target, Object context) {
    return new BigPhotoLocalViewBinder<>(target, finder, context);
  }
}
