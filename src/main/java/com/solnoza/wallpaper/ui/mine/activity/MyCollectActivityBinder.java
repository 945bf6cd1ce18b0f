/*
 * Binds the tab strip and view pager of a MyCollectActivity into its mTabLayout and mViewPager
 * fields, and sets both to null in unbind.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;

// Generated code from Butter Knife. Do not modify!
public class MyCollectActivityBinder<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  public MyCollectActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // It uses the same myfocus ids as the other tab screens, so the layout must keep those ids.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.myfocus_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.myfocus_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the target last lets the field resets above still reach the activity.
    this.target = null;
  }
}
