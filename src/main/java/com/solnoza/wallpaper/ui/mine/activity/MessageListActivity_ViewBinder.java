package com.solnoza.wallpaper.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * bind only forwards to createUnbinder, which builds a MessageListActivityBinder for the given
 * target.
 */
public final class MessageListActivity_ViewBinder implements ViewBinder<MessageListActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, MessageListActivity target, Object source) {
    return new MessageListActivityBinder<>(target, finder, source);
  }
}
