/*
 * Binds the special-detail screen's title bar, list and pull-to-refresh views onto a
 * SpecialDetailActivity, and forwards clicks on the title bar's back and right buttons to its
 * onViewClicked. The constructor resolves each id through the Finder and attaches debouncing
 * listeners to the two clickable views. It keeps references to those views so unbind can detach
 * them later. unbind nulls the seven activity fields, removes the listeners and clears target, so
 * it can run once per binding.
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

public class SpecialDetailActivityBinding<T extends SpecialDetailActivity> implements Unbinder {
  protected T target;

  private View titlelayoutBackView;

  private View titlelayoutRightbuttonView;

  /**
   * Both listeners capture the final target parameter and share onViewClicked, so the activity
   * must tell back from the right button by the View argument.
   */
  public SpecialDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.titlelayout_back, "field 'titlelayoutBack' and method 'onViewClicked'");
    target.titlelayoutBack = finder.castView(view, R.id.titlelayout_back, "field 'titlelayoutBack'", ImageView.class);
    titlelayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlelayoutTitle = finder.findRequiredViewAsType(source, R.id.titlelayout_title, "field 'titlelayoutTitle'", TextView.class);
    // titlelayoutRighttext gets no listener here, unlike titlelayoutRightbutton below, so taps on
    // the text are not forwarded.
    target.titlelayoutRighttext = finder.findRequiredViewAsType(source, R.id.titlelayout_righttext, "field 'titlelayoutRighttext'", TextView.class);
    view = finder.findRequiredView(source, R.id.titlelayout_rightbutton, "field 'titlelayoutRightbutton' and method 'onViewClicked'");
    target.titlelayoutRightbutton = finder.castView(view, R.id.titlelayout_rightbutton, "field 'titlelayoutRightbutton'", ImageView.class);
    titlelayoutRightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.specialdetailRecyclerView = finder.findRequiredViewAsType(source, R.id.specialdetail_recyclerView, "field 'specialdetailRecyclerView'", RecyclerView.class);
    target.specialdetailSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.specialdetail_swipeRefreshLayout, "field 'specialdetailSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The title bar's root is held as a plain View, with no cast.
    target.titlelayoutRootview = finder.findRequiredView(source, R.id.titlelayout_rootview, "field 'titlelayoutRootview'");
  }

  @Override
  public void unbind() {
    // A repeat call throws, because the first call set target to null and also nulled the saved
    // views used below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlelayoutBack = null;
    target.titlelayoutTitle = null;
    target.titlelayoutRighttext = null;
    target.titlelayoutRightbutton = null;
    target.specialdetailRecyclerView = null;
    target.specialdetailSwipeRefreshLayout = null;
    target.titlelayoutRootview = null;

    // Detaching goes through the saved views, since target.titlelayoutBack and the other fields
    // were cleared just above.
    titlelayoutBackView.setOnClickListener(null);
    titlelayoutBackView = null;
    titlelayoutRightbuttonView.setOnClickListener(null);
    titlelayoutRightbuttonView = null;

    this.target = null;
  }
}
