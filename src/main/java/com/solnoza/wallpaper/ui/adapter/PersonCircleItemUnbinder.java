/*
 * Binds a single photo ImageView of a person circle item into its holder and nulls it in unbind,
 * which may run only once.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class PersonCircleItemUnbinder<T extends PersonCircleAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public PersonCircleItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.ipz_photo, "field 'image'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind attempt throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
