/*
 * Butter Knife binder for the like-message item holder: bind passes target, finder and source to a
 * new unbinder and returns it.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageZanAdapter$ItemViewHolder_ViewBinder implements ViewBinder<MessageZanAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageZanAdapter.ItemViewHolder target, Object source) {
    return new MessageZanItemUnbinder<>(target, finder, source);
  }
}
