/*
 * ButterKnife entry point for CatalogFragment that simply builds a CatalogFragmentBinding for the
 * given target and source.
 */
package com.solnoza.wallpaper.ui.catalog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CatalogFragment_ViewBinder implements ViewBinder<CatalogFragment> {
  @Override
  public Unbinder bind(Finder finder, CatalogFragment target, Object source) {
    return new CatalogFragmentBinding<>(target, finder, source);
  }
}
