/*
 * Implements the ButterKnife ViewBinder for SpecialDetailActivity by returning a
 * SpecialDetailActivityBinding built from the target, finder and source.
 */
package com.solnoza.wallpaper.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialDetailActivity_ViewBinder implements ViewBinder<SpecialDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SpecialDetailActivity target, Object source) {
    return new SpecialDetailActivityBinding<>(target, finder, source);
  }
}
