/*
 * Fills the recycler list and swipe-refresh container fields of a SelectedFragment from the given
 * source during construction. Calling unbind reverses this by nulling both fields and forgetting
 * the target. Because the target is cleared, any further unbind throws IllegalStateException.
 */
package com.solnoza.wallpaper.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SelectedFragmentUnbinder<T extends SelectedFragment> implements Unbinder {
  protected T target;

  public SelectedFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.selectedRecyclerview = finder.findRequiredViewAsType(source, R.id.selected_recyclerview, "field 'selectedRecyclerview'", RecyclerView.class);
    target.selectedRootview = finder.findRequiredViewAsType(source, R.id.selected_rootview, "field 'selectedRootview'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.selectedRecyclerview = null;
    target.selectedRootview = null;

    this.target = null;
  }
}
