/*
 * Looks up a tag name TextView, a plain "more" view and a nested RecyclerView in an item layout
 * and stores them on the holder, then clears them in unbind, which works only once.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class FocusTagItemUnbinder<T extends FocusTagAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public FocusTagItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tagName = finder.findRequiredViewAsType(source, R.id.ift_tag_name, "field 'tagName'", TextView.class);
    target.more = finder.findRequiredView(source, R.id.ift_more, "field 'more'");
    target.list = finder.findRequiredViewAsType(source, R.id.ift_list, "field 'list'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagName = null;
    target.more = null;
    target.list = null;

    this.target = null;
  }
}
