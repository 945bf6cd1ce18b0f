/*
 * Hands Butter Knife a TagActivity_ViewBinding for a TagActivity, returned as the Unbinder that
 * later releases the bound views.
 */
package com.solnoza.wallpaper.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagActivity_ViewBinder implements ViewBinder<TagActivity> {
  @Override
  public Unbinder bind(Finder finder, TagActivity target, Object source) {
    return new TagActivity_ViewBinding<>(target, finder, source);
  }
}
