/*
 * Creates the AdviseActivity_ViewBinding that Butter Knife uses to bind an AdviseActivity's views,
 * returned as its Unbinder.
 */
package com.solnoza.wallpaper.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdviseActivity_ViewBinder implements ViewBinder<AdviseActivity> {
  @Override
  public Unbinder bind(Finder finder, AdviseActivity target, Object source) {
    return new AdviseActivity_ViewBinding<>(target, finder, source);
  }
}
