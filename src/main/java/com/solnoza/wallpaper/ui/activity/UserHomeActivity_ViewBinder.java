/*
 * Connects ButterKnife to UserHomeActivity by returning a new UserHomeActivity_ViewBinding built
 * from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomeActivity_ViewBinder implements ViewBinder<UserHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, UserHomeActivity target, Object source) {
    return new UserHomeActivity_ViewBinding<>(target, finder, source);
  }
}
