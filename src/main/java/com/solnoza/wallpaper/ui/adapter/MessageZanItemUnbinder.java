/*
 * Binds the avatar, name, action text, time and image views of a zan message row to its holder and
 * clears them on unbind. It has the same shape as the comment row binder but without a content
 * text, and uses ids prefixed imz.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class MessageZanItemUnbinder<T extends MessageZanAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MessageZanItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in order, so a missing id aborts before the remaining fields are assigned.
    target.userIcon = finder.findRequiredViewAsType(source, R.id.imz_userIcon, "field 'userIcon'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.imz_userName, "field 'userName'", TextView.class);
    target.actionText = finder.findRequiredViewAsType(source, R.id.imz_action_text, "field 'actionText'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.imz_time, "field 'time'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.imz_image, "field 'image'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIcon = null;
    target.userName = null;
    target.actionText = null;
    target.time = null;
    target.image = null;

    this.target = null;
  }
}
