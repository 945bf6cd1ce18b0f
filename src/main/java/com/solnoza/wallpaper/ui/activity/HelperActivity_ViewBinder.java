/*
 * Gives Butter Knife a HelperActivity_ViewBinding built from the finder, the target activity and
 * the source. The returned Unbinder releases those bindings.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelperActivity_ViewBinder implements ViewBinder<HelperActivity> {
  @Override
  public Unbinder bind(Finder finder, HelperActivity target, Object source) {
    return new HelperActivity_ViewBinding<>(target, finder, source);
  }
}
