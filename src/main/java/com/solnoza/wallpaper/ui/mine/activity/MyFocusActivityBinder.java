/*
 * Binds the tab strip and view pager of a MyFocusActivity into its mTabLayout and mViewPager
 * fields, and sets both to null in unbind.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;

// Generated code from Butter Knife. Do not modify!
public class MyFocusActivityBinder<T extends MyFocusActivity> implements Unbinder {
  protected T target;

  public MyFocusActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if either id is missing or holds a view of another type.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.myfocus_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.myfocus_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the target last lets the field resets above still reach the activity.
    this.target = null;
  }
}
