/*
 * Implements ButterKnife's ViewBinder for LoginDialog. bind delegates to createUnbinder, which
 * builds a LoginDialogUnbinder that wires all buttons at once and is returned for later unbinding.
 */
package com.solnoza.wallpaper.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginDialog_ViewBinder implements ViewBinder<LoginDialog> {
  @Override
  public Unbinder bind(Finder finder, LoginDialog target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      LoginDialog target, Object source) {
    return new LoginDialogUnbinder<>(target, finder, source);
  }
}
