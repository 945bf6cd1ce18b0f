/*
 * Attaches a debounced click listener to the hct_to_search view that calls the fragment's
 * toTopicSearchClick. No fragment field is set, so unbind only detaches that listener and drops
 * its own references.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CircleTopicFragmentBinding<T extends CircleTopicFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can reach the view and remove its listener.
   */
  private View toSearchView;

  public CircleTopicFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.hct_to_search, "method 'toTopicSearchClick'");
    toSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toTopicSearchClick();
      }
    });
  }

  @Override public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    toSearchView.setOnClickListener(null);
    toSearchView = null;

    target = null;
  }
}
