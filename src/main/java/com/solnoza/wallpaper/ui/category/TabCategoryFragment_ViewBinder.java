/*
 * Butter Knife binder for TabCategoryFragment. bind passes straight to createUnbinder, which
 * builds a TabCategoryFragmentUnbinder from the target fragment, the finder and the source object.
 */
package com.solnoza.wallpaper.ui.category;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabCategoryFragment_ViewBinder implements ViewBinder<TabCategoryFragment> {
  @Override
  public Unbinder bind(Finder finder, TabCategoryFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TabCategoryFragment target, Object source) {
    return new TabCategoryFragmentUnbinder<>(target, finder, source);
  }
}
