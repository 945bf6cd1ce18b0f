/*
 * Creates a UserDetailActivityBinder for the given target, finder and source, and returns it as
 * the Unbinder used to release the bindings.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class UserDetailActivity_ViewBinder implements ViewBinder<UserDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UserDetailActivity target, Object source) {
    return new UserDetailActivityBinder<>(target, finder, source);
  }
}
