/*
 * Binds the six views of a comment message row, two images and four texts, to its holder in a
 * fixed order and nulls the same six in unbind. All lookups use ids with the imc prefix from one
 * item layout.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class MessageCommentItemUnbinder<T extends MessageCommentAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MessageCommentItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // If any id is absent the constructor stops at that lookup, leaving the later fields unset.
    target.userIcon = finder.findRequiredViewAsType(source, R.id.imc_userIcon, "field 'userIcon'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.imc_userName, "field 'userName'", TextView.class);
    target.actionText = finder.findRequiredViewAsType(source, R.id.imc_action_text, "field 'actionText'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.imc_content, "field 'content'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.imc_time, "field 'time'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.imc_image, "field 'image'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIcon = null;
    target.userName = null;
    target.actionText = null;
    target.content = null;
    target.time = null;
    target.image = null;

    // A null target is what marks this unbinder as spent for the check above.
    this.target = null;
  }
}
