/*
 * Creates the DownloadActivity_ViewBinding that Butter Knife uses to bind a DownloadActivity's
 * views, returned as its Unbinder.
 */
package com.solnoza.wallpaper.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadActivity_ViewBinder implements ViewBinder<DownloadActivity> {
  @Override
  public Unbinder bind(Finder finder, DownloadActivity target, Object source) {
    return new DownloadActivity_ViewBinding<>(target, finder, source);
  }
}
