/*
 * Binds a ClassifyDetailActivity's title bar, recycler view and swipe-refresh layout from the
 * Finder's source. The constructor looks up each required view and attaches debounced click
 * listeners to the back and right buttons. Both listeners call the same onViewClicked with the
 * tapped view. unbind reverses the constructor: it nulls the activity's fields, removes both
 * listeners and drops the target, after which another unbind throws.
 */
package com.solnoza.wallpaper.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class ClassifyDetailActivityUnbinder<T extends ClassifyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button apart from the activity's field, so unbind can detach its listener after
   * that field is cleared.
   */
  private View titlelayoutBackView;

  /**
   * Same role for the right button, which is found under the home_search id.
   */
  private View titlelayoutRightbuttonView;

  public ClassifyDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View for the listener, then cast to ImageView for the
    // activity field.
    view = finder.findRequiredView(source, R.id.titlelayout_back, "field 'titlelayoutBack' and method 'onViewClicked'");
    target.titlelayoutBack = finder.castView(view, R.id.titlelayout_back, "field 'titlelayoutBack'", ImageView.class);
    titlelayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view, so one handler serves both buttons.
        target.onViewClicked(v);
      }
    });
    target.titlelayoutTitle = finder.findRequiredViewAsType(source, R.id.titlelayout_title_1, "field 'titlelayoutTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_search, "field 'titlelayoutRightbutton' and method 'onViewClicked'");
    target.titlelayoutRightbutton = finder.castView(view, R.id.home_search, "field 'titlelayoutRightbutton'", ImageView.class);
    titlelayoutRightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.classifydetailRecycleview = finder.findRequiredViewAsType(source, R.id.classifydetail_recycleview, "field 'classifydetailRecycleview'", RecyclerView.class);
    target.classifydetailSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.classifydetail_swipeRefreshLayout, "field 'classifydetailSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.titlelayoutBack = null;
    target.titlelayoutTitle = null;
    target.titlelayoutRightbutton = null;
    target.classifydetailRecycleview = null;
    target.classifydetailSwipeRefreshLayout = null;

    // Only the two clickable views carry listeners, so only they are detached here.
    titlelayoutBackView.setOnClickListener(null);
    titlelayoutBackView = null;
    titlelayoutRightbuttonView.setOnClickListener(null);
    titlelayoutRightbuttonView = null;

    this.target = null;
  }
}
