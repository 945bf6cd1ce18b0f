/*
 * Gives Butter Knife a LostPswActivity_ViewBinding built from the finder, the target activity and
 * the source. The returned Unbinder releases those bindings.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LostPswActivity_ViewBinder implements ViewBinder<LostPswActivity> {
  @Override
  public Unbinder bind(Finder finder, LostPswActivity target, Object source) {
    return new LostPswActivity_ViewBinding<>(target, finder, source);
  }
}
