/*
 * Butter Knife entry point for ForgetPasswordActivity: bind wraps the target activity, the finder
 * and the source in a ForgetPasswordUnbinder and returns it as the Unbinder.
 */
package com.solnoza.wallpaper.ui.launch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ForgetPasswordActivity_ViewBinder implements ViewBinder<ForgetPasswordActivity> {
  @Override public Unbinder bind(Finder finder, final ForgetPasswordActivity target,
      Object source) {
    return new ForgetPasswordUnbinder<>(target, finder, source);
  }
}
