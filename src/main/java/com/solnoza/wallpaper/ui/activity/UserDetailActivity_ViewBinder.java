/*
 * Hooks UserDetailActivity into Butter Knife's ViewBinder: bind passes the target, finder and
 * source to a new UserDetailActivityUnbinder and returns it.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailActivity_ViewBinder implements ViewBinder<UserDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UserDetailActivity target, Object source) {
    return new UserDetailActivityUnbinder<>(target, finder, source);
  }
}
