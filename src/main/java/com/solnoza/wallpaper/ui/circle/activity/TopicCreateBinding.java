/*
 * Binds a TopicCreateActivity's image, title and content inputs and content counter, and calls
 * onChooseImage() when the image is clicked; unbind clears them once and throws on a repeat call.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class TopicCreateBinding<T extends TopicCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the image view uncast so unbind can still remove its listener after target.image is
   * nulled.
   */
  private View imageView;

  public TopicCreateBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One lookup, then a cast: the same view becomes target.image and the click source, and a
    // wrong type fails in castView with the field named in the message.
    imageView = finder.findRequiredView(source, R.id.tc_image, "field 'image' and method 'onChooseImage'");
    target.image = finder.castView(imageView, R.id.tc_image, "field 'image'", ImageView.class);
    imageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onChooseImage();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.tc_title, "field 'title'", EditText.class);
    target.content = finder.findRequiredViewAsType(source, R.id.tc_content, "field 'content'", EditText.class);
    target.contentNum = finder.findRequiredViewAsType(source, R.id.tc_content_num, "field 'contentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.title = null;
    target.content = null;
    target.contentNum = null;

    // Removing the listener drops its captured reference to the activity.
    imageView.setOnClickListener(null);
    imageView = null;

    this.target = null;
  }
}
