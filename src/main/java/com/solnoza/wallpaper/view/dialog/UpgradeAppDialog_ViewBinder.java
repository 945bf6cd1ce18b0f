/*
 * Binds an UpgradeAppDialog by creating an UpgradeAppDialogUnbinder, whose constructor does every
 * lookup and wiring.
 */
package com.solnoza.wallpaper.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpgradeAppDialog_ViewBinder implements ViewBinder<UpgradeAppDialog> {
  @Override
  public Unbinder bind(Finder finder, UpgradeAppDialog target, Object source) {
    return new UpgradeAppDialogUnbinder<>(target, finder, source);
  }
}
