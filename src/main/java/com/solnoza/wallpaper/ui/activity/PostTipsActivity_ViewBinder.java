/*
 * Butter Knife binder for PostTipsActivity. bind casts the target and returns a new
 * PostTipsActivityBinding, built from target, finder and source, as the Unbinder.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class PostTipsActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (PostTipsActivity) target, source);
  }

  public Unbinder createBinder(Finder finder, PostTipsActivity target, Object source) {
    return new PostTipsActivityBinding<>(target, finder, source);
  }
}
