/*
 * Binds the reply content TextView into its holder at construction and clears it in unbind; a
 * second unbind throws because the target is already null.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class ReplyItemUnbinder<T extends ReplyAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public ReplyItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if ri_content is missing or is not a TextView.
    target.content = finder.findRequiredViewAsType(source, R.id.ri_content, "field 'content'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}
