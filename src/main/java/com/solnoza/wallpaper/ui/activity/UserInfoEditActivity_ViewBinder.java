/*
 * Connects ButterKnife to UserInfoEditActivity by returning a new UserInfoEditActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoEditActivity_ViewBinder implements ViewBinder<UserInfoEditActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfoEditActivity target, Object source) {
    return new UserInfoEditActivity_ViewBinding<>(target, finder, source);
  }
}
