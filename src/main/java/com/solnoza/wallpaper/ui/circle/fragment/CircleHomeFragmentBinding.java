/*
 * Assigns the fragment's tab layout, title image and view pager from views found in the source;
 * each view must exist and have the given type. unbind nulls those three fields and then the
 * target, so a repeated unbind fails the check at its top.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;

public class CircleHomeFragmentBinding<T extends CircleHomeFragment> implements Unbinder {
  protected T target;

  public CircleHomeFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tsi_tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTitleImage = finder.findRequiredViewAsType(source, R.id.tsi_image, "field 'mTitleImage'", ImageView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mTitleImage = null;
    target.mViewPager = null;

    this.target = null;
  }
}
