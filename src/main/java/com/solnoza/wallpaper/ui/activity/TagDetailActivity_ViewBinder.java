/*
 * Butter Knife binder for TagDetailActivity: bind returns a new TagDetailActivityBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagDetailActivity_ViewBinder implements ViewBinder<TagDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TagDetailActivity target, Object source) {
    return new TagDetailActivityBinding<>(target, finder, source);
  }
}
