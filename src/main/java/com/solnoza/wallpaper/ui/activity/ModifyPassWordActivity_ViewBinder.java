/*
 * Gives ButterKnife the binder for ModifyPassWordActivity: bind passes the finder, target activity
 * and source to createUnbinder, which returns a new ModifyPassWordActivity_Unbinder built from
 * them.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPassWordActivity_ViewBinder implements ViewBinder<ModifyPassWordActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPassWordActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ModifyPassWordActivity target, Object source) {
    return new ModifyPassWordActivity_Unbinder<>(target, finder, source);
  }
}
