/*
 * Wires four views of a download screen into fields of the target when constructed, and clears
 * those fields on unbind. The constructor looks up each view by resource ID in source and fails if
 * one is missing or has the wrong type. unbind may run only once: it nulls target, and a second
 * call throws.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;

public class MyDownloadActivityNewBinding<T extends MyDownloadActivityNew> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public MyDownloadActivityNewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.myDownloadTablayout = finder.findRequiredViewAsType(source, R.id.my_download_tablayout, "field 'myDownloadTablayout'", SlidingTabLayout.class);
    target.myDownloadViewpager = finder.findRequiredViewAsType(source, R.id.my_download_viewpager, "field 'myDownloadViewpager'", ViewPager.class);
    target.myDownloadTitleTv = finder.findRequiredViewAsType(source, R.id.my_download_title_tv, "field 'myDownloadTitleTv'", TextView.class);
    target.myDownloadSubtitleTv = finder.findRequiredViewAsType(source, R.id.my_download_subTitle_tv, "field 'myDownloadSubtitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDownloadTablayout = null;
    target.myDownloadViewpager = null;
    target.myDownloadTitleTv = null;
    target.myDownloadSubtitleTv = null;

    this.target = null;
  }
}
