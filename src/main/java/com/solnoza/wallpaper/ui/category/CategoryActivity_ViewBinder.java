/*
 * Butter Knife binder for CategoryActivity. bind passes straight to createUnbinder, which builds a
 * CategoryActivityUnbinder from the target activity, the finder and the source object.
 */
package com.solnoza.wallpaper.ui.category;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryActivity_ViewBinder implements ViewBinder<CategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, CategoryActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CategoryActivity target, Object source) {
    return new CategoryActivityUnbinder<>(target, finder, source);
  }
}
