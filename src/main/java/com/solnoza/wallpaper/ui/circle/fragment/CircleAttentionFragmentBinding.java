/*
 * Finds the hca_list view in the source as a RecyclerView and stores it on the fragment. unbind
 * clears that field and then the target, so unbind can run only once.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CircleAttentionFragmentBinding<T extends CircleAttentionFragment> implements Unbinder {
  protected T target;

  public CircleAttentionFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.headerUserListView = finder.findRequiredViewAsType(source, R.id.hca_list, "field 'headerUserListView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerUserListView = null;

    this.target = null;
  }
}
