/*
 * Binds a post photo's ImageView and its delete button view to the holder, the button as an
 * untyped view, and clears both in unbind.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class PostPhotoItemUnbinder<T extends PostPhotoAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public PostPhotoItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.iph_photo, "field 'image'", ImageView.class);
    // Only the presence of this view is checked, since no type is requested for the delete
    // control.
    target.btnDel = finder.findRequiredView(source, R.id.iph_btn_del, "field 'btnDel'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.btnDel = null;

    this.target = null;
  }
}
