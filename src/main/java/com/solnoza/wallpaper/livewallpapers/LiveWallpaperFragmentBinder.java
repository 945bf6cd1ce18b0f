/*
 * Looks up the title image, view pager and sliding tab layout in the source by resource id and
 * stores them in the fragment's fields. unbind later clears those fields and the held target.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;

public class LiveWallpaperFragmentBinder<T extends LiveWallpagerFragment> implements Unbinder {
  protected T target;

  public LiveWallpaperFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleImage = finder.findRequiredViewAsType(source, R.id.tsi_image, "field 'mTitleImage'", ImageView.class);
    target.homeViewpager = finder.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tsi_tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleImage = null;
    target.homeViewpager = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
