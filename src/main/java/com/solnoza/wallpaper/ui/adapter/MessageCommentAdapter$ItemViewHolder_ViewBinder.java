/*
 * Butter Knife binder for the comment-message item holder: bind hands target, finder and source to
 * a new unbinder and returns it.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageCommentAdapter$ItemViewHolder_ViewBinder implements ViewBinder<MessageCommentAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageCommentAdapter.ItemViewHolder target, Object source) {
    return new MessageCommentItemUnbinder<>(target, finder, source);
  }
}
