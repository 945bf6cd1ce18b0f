/*
 * Binds six views of a topic row, an image, title and content text, plus untyped more, unread and
 * create views, to its holder, and nulls all six in unbind. Only the first three lookups check the
 * view type.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class TopicItemUnbinder<T extends TopicAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public TopicItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.ith_image, "field 'image'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.ith_title, "field 'title'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.ith_content, "field 'content'", TextView.class);
    // These last three lookups check only that the id exists, and their views are stored untyped.
    target.more = finder.findRequiredView(source, R.id.ith_more, "field 'more'");
    target.unRead = finder.findRequiredView(source, R.id.ith_unRead, "field 'unRead'");
    target.create = finder.findRequiredView(source, R.id.ith_create, "field 'create'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.title = null;
    target.content = null;
    target.more = null;
    target.unRead = null;
    target.create = null;

    // Once cleared, another unbind fails the null check.
    this.target = null;
  }
}
