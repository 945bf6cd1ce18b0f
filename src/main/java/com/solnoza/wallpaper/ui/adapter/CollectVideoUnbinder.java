/*
 * Binds the image and check views of a CollectVideoAdapter.ItemViewHolder in the constructor and
 * clears both on unbind. It looks up the same ic_image and ic_icon_check ids as
 * CollectWallpaperUnbinder, so both holders expect item layouts that contain these ids.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CollectVideoUnbinder<T extends CollectVideoAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public CollectVideoUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.ic_image, "field 'image'", ImageView.class);
    target.check = finder.findRequiredView(source, R.id.ic_icon_check, "field 'check'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.check = null;

    this.target = null;
  }
}
