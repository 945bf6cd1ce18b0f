/*
 * Binds the image and check views of a CollectWallpaperAdapter.ItemViewHolder in the constructor
 * and clears them on unbind. image is checked as an ImageView, while check is fetched as a plain
 * View, so any view type may carry that id.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CollectWallpaperUnbinder<T extends CollectWallpaperAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public CollectWallpaperUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.ic_image, "field 'image'", ImageView.class);
    target.check = finder.findRequiredView(source, R.id.ic_icon_check, "field 'check'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.check = null;

    this.target = null;
  }
}
