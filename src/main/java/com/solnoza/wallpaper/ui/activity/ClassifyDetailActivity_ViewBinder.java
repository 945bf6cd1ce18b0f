/*
 * Binds a ClassifyDetailActivity by returning a new ClassifyDetailActivityUnbinder built from the
 * target, finder and source.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassifyDetailActivity_ViewBinder implements ViewBinder<ClassifyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassifyDetailActivity target, Object source) {
    return new ClassifyDetailActivityUnbinder<>(target, finder, source);
  }
}
