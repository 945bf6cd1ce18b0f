/*
 * Looks up the tab strip, title image and pager of a HomeFragment by resource id and stores them
 * in its fields as soon as it is constructed. A later unbind sets each of those fields back to
 * null and drops the target. Any second unbind finds no target and throws IllegalStateException.
 */
package com.solnoza.wallpaper.ui.home;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;

public class HomeFragmentUnbinder<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tsi_tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTitleImage = finder.findRequiredViewAsType(source, R.id.tsi_image, "field 'mTitleImage'", ImageView.class);
    target.homeViewpager = finder.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTabLayout = null;
    target.mTitleImage = null;
    target.homeViewpager = null;

    // Clearing the target is what makes a repeated unbind fail at the check above instead of
    // nulling fields twice.
    this.target = null;
  }
}
