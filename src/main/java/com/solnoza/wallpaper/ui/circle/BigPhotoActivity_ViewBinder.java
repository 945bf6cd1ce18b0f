/*
 * Butter Knife binder for BigPhotoActivity. bind passes straight to createUnbinder, which builds a
 * BigPhotoActivityUnbinder from the target activity, the finder and the source object.
 */
package com.solnoza.wallpaper.ui.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BigPhotoActivity_ViewBinder implements ViewBinder<BigPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, BigPhotoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, BigPhotoActivity target, Object source) {
    return new BigPhotoActivityUnbinder<>(target, finder, source);
  }
}
