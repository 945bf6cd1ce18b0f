/*
 * Binds the content TextView of a search topic history row to its holder and clears it in unbind,
 * after which the unbinder cannot be reused.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SearchTopicHistoryItemUnbinder<T extends SearchTopicHistoryAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public SearchTopicHistoryItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails when isth_content is absent from source or is not a TextView.
    target.content = finder.findRequiredViewAsType(source, R.id.isth_content, "field 'content'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}
