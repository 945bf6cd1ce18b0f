/*
 * Binds the seven preview views of a SetWallpaperFragment from the given source during
 * construction. Six are looked up as a specific type, and the spacer is taken as a plain View.
 * Calling unbind nulls every one of those fields and forgets the target. This lets the fragment's
 * views be released, and any second unbind throws IllegalStateException.
 */
package com.solnoza.wallpaper.ui.home;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SetWallpaperFragmentUnbinder<T extends SetWallpaperFragment> implements Unbinder {
  protected T target;

  public SetWallpaperFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentSetwallpaperImage1 = finder.findRequiredViewAsType(source, R.id.fragment_setwallpaper_image1, "field 'fragmentSetwallpaperImage1'", ImageView.class);
    target.fragmentSetwallpaperImage2 = finder.findRequiredViewAsType(source, R.id.fragment_setwallpaper_image2, "field 'fragmentSetwallpaperImage2'", ImageView.class);
    // The spacer field is declared as View, so no type cast is requested for it.
    target.fragmentSetwallpaperSpce = finder.findRequiredView(source, R.id.fragment_setwallpaper_spce, "field 'fragmentSetwallpaperSpce'");
    target.fragmentSetwallpaperImage1Layout = finder.findRequiredViewAsType(source, R.id.fragment_setwallpaper_image1_layout, "field 'fragmentSetwallpaperImage1Layout'", FrameLayout.class);
    target.fragmentSetwallpaperImage2Layout = finder.findRequiredViewAsType(source, R.id.fragment_setwallpaper_image2_layout, "field 'fragmentSetwallpaperImage2Layout'", FrameLayout.class);
    target.fragmentSetwallpaperImage1F = finder.findRequiredViewAsType(source, R.id.fragment_setwallpaper_image1_f, "field 'fragmentSetwallpaperImage1F'", ImageView.class);
    target.fragmentSetwallpaperImage2F = finder.findRequiredViewAsType(source, R.id.fragment_setwallpaper_image2_f, "field 'fragmentSetwallpaperImage2F'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target is the marker that bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.fragmentSetwallpaperImage1 = null;
    target.fragmentSetwallpaperImage2 = null;
    target.fragmentSetwallpaperSpce = null;
    target.fragmentSetwallpaperImage1Layout = null;
    target.fragmentSetwallpaperImage2Layout = null;
    target.fragmentSetwallpaperImage1F = null;
    target.fragmentSetwallpaperImage2F = null;

    // Cleared last, after the fields, so the state check above guards every later call.
    this.target = null;
  }
}
