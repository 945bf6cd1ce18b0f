/*
 * Binds the one TextView of a CommentAdapter.NoDataItemViewHolder, found under ind_text, when it
 * is constructed, and nulls it on unbind. Because unbind also drops its target, calling it a
 * second time throws IllegalStateException instead of doing nothing.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CommentNoDataUnbinder<T extends CommentAdapter.NoDataItemViewHolder> implements Unbinder {
  protected T target;

  public CommentNoDataUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.text = finder.findRequiredViewAsType(source, R.id.ind_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
