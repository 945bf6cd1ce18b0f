/*
 * Connects ButterKnife to UserHomeDetailActivity by returning a new
 * UserHomeDetailActivity_ViewBinding built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHomeDetailActivity_ViewBinder implements ViewBinder<UserHomeDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UserHomeDetailActivity target, Object source) {
    return new UserHomeDetailActivity_ViewBinding<>(target, finder, source);
  }
}
