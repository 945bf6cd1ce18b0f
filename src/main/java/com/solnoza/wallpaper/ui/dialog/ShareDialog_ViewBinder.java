/*
 * Implements ButterKnife's ViewBinder for ShareDialog. bind delegates to createUnbinder, which
 * builds a ShareDialogUnbinder that wires all buttons at once and is returned for later unbinding.
 */
package com.solnoza.wallpaper.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDialog_ViewBinder implements ViewBinder<ShareDialog> {
  @Override
  public Unbinder bind(Finder finder, ShareDialog target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, ShareDialog target, Object source) {
    return new ShareDialogUnbinder<>(target, finder, source);
  }
}
