/*
 * Implements ButterKnife's ViewBinder for CommentDialog. bind delegates to createUnbinder, which
 * builds a CommentDialogUnbinder that wires the views at once and is returned for later unbinding.
 */
package com.solnoza.wallpaper.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentDialog_ViewBinder implements ViewBinder<CommentDialog> {
  @Override
  public Unbinder bind(Finder finder, CommentDialog target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, CommentDialog target, Object source) {
    return new CommentDialogUnbinder<>(target, finder, source);
  }
}
