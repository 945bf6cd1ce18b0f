/*
 * Binds btnCreate of a TopicAdapter.NoDataItemViewHolder, under id indt_btn_create_new_topic, as a
 * plain View in the constructor, and clears it on unbind. TopicAdapter sets its click listener
 * each time the placeholder row is bound.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class TopicNoDataUnbinder<T extends TopicAdapter.NoDataItemViewHolder> implements Unbinder {
  protected T target;

  public TopicNoDataUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.btnCreate = finder.findRequiredView(source, R.id.indt_btn_create_new_topic, "field 'btnCreate'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCreate = null;

    this.target = null;
  }
}
