/*
 * Fills the recycler list and swipe-refresh container fields of a SpecialFragment from the given
 * source as soon as it is constructed. Calling unbind nulls both fields and drops the target. Any
 * later unbind call throws IllegalStateException.
 */
package com.solnoza.wallpaper.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SpecialFragmentUnbinder<T extends SpecialFragment> implements Unbinder {
  protected T target;

  public SpecialFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.specialRecyclerview = finder.findRequiredViewAsType(source, R.id.special_recyclerview, "field 'specialRecyclerview'", RecyclerView.class);
    target.specialRootview = finder.findRequiredViewAsType(source, R.id.special_rootview, "field 'specialRootview'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.specialRecyclerview = null;
    target.specialRootview = null;

    this.target = null;
  }
}
