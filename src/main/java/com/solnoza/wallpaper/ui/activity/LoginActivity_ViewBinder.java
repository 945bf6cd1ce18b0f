/*
 * Gives Butter Knife a LoginActivity_ViewBinding built from the finder, the target activity and
 * the source. The returned Unbinder releases those bindings.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
