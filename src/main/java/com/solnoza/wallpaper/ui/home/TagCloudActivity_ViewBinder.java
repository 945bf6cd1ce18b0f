/*
 * Creates the TagCloudActivity_ViewBinding that Butter Knife uses to bind a TagCloudActivity's
 * views, returned as its Unbinder.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagCloudActivity_ViewBinder implements ViewBinder<TagCloudActivity> {
  @Override
  public Unbinder bind(Finder finder, TagCloudActivity target, Object source) {
    return new TagCloudActivity_ViewBinding<>(target, finder, source);
  }
}
