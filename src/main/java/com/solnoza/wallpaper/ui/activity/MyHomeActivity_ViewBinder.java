/*
 * Butter Knife binder for MyHomeActivity. bind casts the target and returns a new
 * MyHomeActivityBinding, built from target, finder and source, as the Unbinder.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class MyHomeActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinder(finder, (MyHomeActivity) target, source);
  }

  public Unbinder createBinder(Finder finder, MyHomeActivity target, Object source) {
    return new MyHomeActivityBinding<>(target, finder, source);
  }
}
