/*
 * Binds a PostActivity's text input, character counter, image list, topic chooser and guide view,
 * and calls onChooseTopic() when the topic chooser is clicked. unbind reverses this once and
 * throws if called again.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jiujie.base.widget.GuideView;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.view.EditTextCursor;

public class PostBinding<T extends PostActivity> implements Unbinder {
  protected T target;

  /**
   * Separate handle on the chooser, needed because unbind nulls target.chooseTopic before it
   * removes this listener.
   */
  private View chooseTopicView;

  public PostBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.content = finder.findRequiredViewAsType(source, R.id.p_content, "field 'content'", EditTextCursor.class);
    target.textNum = finder.findRequiredViewAsType(source, R.id.p_text_num, "field 'textNum'", TextView.class);
    target.imageList = finder.findRequiredViewAsType(source, R.id.p_image_list, "field 'imageList'", RecyclerView.class);
    target.chooseTopic = finder.findRequiredView(source, R.id.p_choose_topic, "field 'chooseTopic' and method 'onChooseTopic'");
    // Copied out of the activity's field right after binding so both point at the same view.
    chooseTopicView = target.chooseTopic;
    chooseTopicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is not passed on; onChooseTopic takes no arguments.
        target.onChooseTopic();
      }
    });
    target.guideView = finder.findRequiredViewAsType(source, R.id.guide, "field 'guideView'", GuideView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this check a repeated call would fail with a NullPointerException on the first field
    // assignment instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.textNum = null;
    target.imageList = null;
    target.chooseTopic = null;
    target.guideView = null;

    // Reached through the private copy, since target.chooseTopic is already null at this point.
    chooseTopicView.setOnClickListener(null);
    chooseTopicView = null;

    this.target = null;
  }
}
