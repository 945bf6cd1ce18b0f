/*
 * Fills the recycler list and swipe-refresh container fields of a RecommendFragment from the given
 * source when constructed, failing in the finder if either view is absent. Calling unbind nulls
 * both fields and releases the target. After that, calling unbind again throws
 * IllegalStateException.
 */
package com.solnoza.wallpaper.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class RecommendFragmentUnbinder<T extends RecommendFragment> implements Unbinder {
  protected T target;

  public RecommendFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recommendRecyclerview = finder.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'recommendRecyclerview'", RecyclerView.class);
    target.recommendRootview = finder.findRequiredViewAsType(source, R.id.recommend_rootview, "field 'recommendRootview'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recommendRecyclerview = null;
    target.recommendRootview = null;

    this.target = null;
  }
}
