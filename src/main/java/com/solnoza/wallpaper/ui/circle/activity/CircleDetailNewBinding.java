/*
 * Binds the views of a CircleDetailNewActivity layout into the activity's fields and sends clicks
 * on one action button to its onClick(View), then undoes both in unbind. The constructor looks up
 * each id through the ButterKnife Finder on the given source, so every listed view must exist with
 * the expected type or binding fails with the quoted field name in the message. The constructor
 * runs first and unbind runs once; a second unbind throws.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CircleDetailNewBinding<T extends CircleDetailNewActivity> implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the button to remove its
   * listener; the activity has no field for this view.
   */
  private View actionMoreView;

  public CircleDetailNewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.userName = finder.findRequiredViewAsType(source, R.id.cd_userName, "field 'userName'", TextView.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.cd_userIcon, "field 'userIcon'", ImageView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.cd_time, "field 'time'", TextView.class);
    target.btnAttention = finder.findRequiredViewAsType(source, R.id.cd_btn_attention, "field 'btnAttention'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.cd_content, "field 'content'", TextView.class);
    target.imageList = finder.findRequiredViewAsType(source, R.id.cd_grid_image_list, "field 'imageList'", RecyclerView.class);
    target.btnZan = finder.findRequiredView(source, R.id.cd_btn_zan, "field 'btnZan'");
    target.zanImage = finder.findRequiredView(source, R.id.cd_zan_image, "field 'zanImage'");
    target.zanNum = finder.findRequiredViewAsType(source, R.id.cd_zan_num, "field 'zanNum'", TextView.class);
    target.commentNum = finder.findRequiredViewAsType(source, R.id.cd_comment_num, "field 'commentNum'", TextView.class);
    actionMoreView = finder.findRequiredView(source, R.id.cd_btn_action_more, "method 'onClick'");
    // The anonymous listener captures target, so the button keeps the activity reachable until
    // unbind removes the listener.
    actionMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked before anything is cleared: without it a second call would hit the already-null
    // actionMoreView and fail with a NullPointerException instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userName = null;
    target.userIcon = null;
    target.time = null;
    target.btnAttention = null;
    target.content = null;
    target.imageList = null;
    target.btnZan = null;
    target.zanImage = null;
    target.zanNum = null;
    target.commentNum = null;

    actionMoreView.setOnClickListener(null);
    actionMoreView = null;

    this.target = null;
  }
}
