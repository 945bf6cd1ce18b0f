/*
 * Gives ButterKnife the binder for MyDownloadActivity: bind passes the finder, target activity and
 * source to createUnbinder, which returns a new MyDownloadActivity_Unbinder built from them.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDownloadActivity_ViewBinder implements ViewBinder<MyDownloadActivity> {
  @Override
  public Unbinder bind(Finder finder, MyDownloadActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MyDownloadActivity target, Object source) {
    return new MyDownloadActivity_Unbinder<>(target, finder, source);
  }
}
