/*
 * ButterKnife view binder for RegisterActivity: bind casts the target and delegates to
 * createUnbinder, which wraps target, finder and source in a RegisterUnbinder.
 */
package com.solnoza.wallpaper.ui.launch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (RegisterActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, RegisterActivity target, Object source) {
    return new RegisterUnbinder<>(target, finder, source);
  }
}
