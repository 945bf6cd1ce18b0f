/*
 * Butter Knife binder for RegistActivity. bind casts the target and returns a new
 * RegistActivityBinding, built from target, finder and source, as the Unbinder.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class RegistActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (RegistActivity) target, source);
  }

  public Unbinder createBinder(Finder finder, RegistActivity target, Object source) {
    return new RegistActivityBinding<>(target, finder, source);
  }
}
