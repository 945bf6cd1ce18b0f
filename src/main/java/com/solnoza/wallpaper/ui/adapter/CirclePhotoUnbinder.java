/*
 * Binds the single ImageView of a CirclePhotoAdapter.ItemViewHolder, found under ipz_photo, in the
 * constructor. unbind nulls it and then drops the holder reference, so a second unbind throws
 * IllegalStateException.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CirclePhotoUnbinder<T extends CirclePhotoAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public CirclePhotoUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.ipz_photo, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
