/*
 * Butter Knife entry point for BindPhoneActivity: bind returns a BindPhoneUnbinder built from the
 * target activity, the finder and the source object.
 */
package com.solnoza.wallpaper.ui.launch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BindPhoneActivity_ViewBinder implements ViewBinder<BindPhoneActivity> {
  @Override public Unbinder bind(Finder finder, final BindPhoneActivity target, Object source) {
    return new BindPhoneUnbinder<>(target, finder, source);
  }
}
