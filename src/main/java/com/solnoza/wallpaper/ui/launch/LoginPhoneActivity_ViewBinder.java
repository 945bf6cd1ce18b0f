/*
 * ButterKnife view binder for LoginPhoneActivity: bind casts the target and delegates to
 * createUnbinder, which wraps target, finder and source in a LoginPhoneUnbinder.
 */
package com.solnoza.wallpaper.ui.launch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPhoneActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (LoginPhoneActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, LoginPhoneActivity target, Object source) {
    return new LoginPhoneUnbinder<>(target, finder, source);
  }
}
