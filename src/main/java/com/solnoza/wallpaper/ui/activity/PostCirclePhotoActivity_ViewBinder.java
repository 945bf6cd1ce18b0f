/*
 * Butter Knife binder for PostCirclePhotoActivity. bind casts the target and returns a new
 * PostCirclePhotoActivityBinding, built from target, finder and source, as the Unbinder.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class PostCirclePhotoActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (PostCirclePhotoActivity) target, source);
  }

  public Unbinder createBinder(Finder finder, PostCirclePhotoActivity target, Object source) {
    return new PostCirclePhotoActivityBinding<>(target, finder, source);
  }
}
