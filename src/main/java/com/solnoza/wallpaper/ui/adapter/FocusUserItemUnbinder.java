/*
 * Fills a user row holder with its avatar ImageView, name TextView and attention TextView, all
 * found by id in the item layout; unbind later nulls all three so the holder stops referring to
 * the views.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class FocusUserItemUnbinder<T extends FocusUserAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public FocusUserItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail when the id is missing or the view is not an ImageView, and the quoted
    // field name labels that error.
    target.userIcon = finder.findRequiredViewAsType(source, R.id.ifu_userIcon, "field 'userIcon'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.ifu_userName, "field 'userName'", TextView.class);
    target.btnAttention = finder.findRequiredViewAsType(source, R.id.ifu_btn_attention, "field 'btnAttention'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIcon = null;
    target.userName = null;
    target.btnAttention = null;

    this.target = null;
  }
}
