/*
 * Creates a PersonFragmentBinding from the given fragment, finder and source, and returns it as
 * the Unbinder.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonFragment_ViewBinder implements ViewBinder<PersonFragment> {
  @Override public Unbinder bind(Finder finder, PersonFragment target, Object source) {
    return new PersonFragmentBinding<>(target, finder, source);
  }
}
