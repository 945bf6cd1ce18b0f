/*
 * Butter Knife binder for TagListActivity: bind returns a new TagListActivityBinding built from
 * the target, finder and source as the Unbinder.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagListActivity_ViewBinder implements ViewBinder<TagListActivity> {
  @Override
  public Unbinder bind(Finder finder, TagListActivity target, Object source) {
    return new TagListActivityBinding<>(target, finder, source);
  }
}
