/*
 * Finds the background image, set button, tab layout and view pager in the source by resource id
 * and writes them into SetWallpaperActivity's fields. A click on the set view calls the activity's
 * no-argument onViewClicked, so the clicked view is not passed on. unbind nulls the four fields
 * and clears target, and a second call throws.
 */
package com.solnoza.wallpaper.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

/**
 * Binds the background, set button, tabs and pager. It keeps the clicked view so unbind can detach
 * its listener.
 */
public class SetWallpaperActivityUnbinder<T extends SetWallpaperActivity> implements Unbinder {
  protected T target;

  private View setwallpaperSetView;

  public SetWallpaperActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.setwallpaperBg = finder.findRequiredViewAsType(source, R.id.setwallpaper_bg, "field 'setwallpaperBg'", ImageView.class);
    // If the view is missing, findRequiredView throws with this description, which names both the
    // field and the click method.
    view = finder.findRequiredView(source, R.id.setwallpaper_set, "field 'setwallpaperSet' and method 'onViewClicked'");
    target.setwallpaperSet = finder.castView(view, R.id.setwallpaper_set, "field 'setwallpaperSet'", TextView.class);
    setwallpaperSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.setwallpaperTab = finder.findRequiredViewAsType(source, R.id.setwallpaper_tab, "field 'setwallpaperTab'", TabLayout.class);
    target.setwallpaperViewpager = finder.findRequiredViewAsType(source, R.id.setwallpaper_viewpager, "field 'setwallpaperViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.setwallpaperBg = null;
    target.setwallpaperSet = null;
    target.setwallpaperTab = null;
    target.setwallpaperViewpager = null;

    // Listener removal uses the kept view because target.setwallpaperSet was nulled just above.
    setwallpaperSetView.setOnClickListener(null);
    setwallpaperSetView = null;

    this.target = null;
  }
}
