/*
 * Fills a TopicDetailActivity's two image views and three text views from its layout and clears
 * them in unbind. There are no click handlers, so no view references are kept beyond the
 * activity's own fields.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class TopicDetailBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no listener needs to capture it.
   */
  public TopicDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.htd_image, "field 'image'", ImageView.class);
    target.bgImage = finder.findRequiredViewAsType(source, R.id.htd_bg_image, "field 'bgImage'", ImageView.class);
    target.createUser = finder.findRequiredViewAsType(source, R.id.htd_create_user, "field 'createUser'", TextView.class);
    target.numText = finder.findRequiredViewAsType(source, R.id.htd_num, "field 'numText'", TextView.class);
    target.descTv = finder.findRequiredViewAsType(source, R.id.htd_desc, "field 'descTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this check a second unbind would fail with a NullPointerException on the first field
    // assignment instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.bgImage = null;
    target.createUser = null;
    target.numText = null;
    target.descTv = null;

    this.target = null;
  }
}
