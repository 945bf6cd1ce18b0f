/*
 * Fills the thirteen view fields of a CircleNewestAdapter.ItemViewHolder by id from a ButterKnife
 * source as soon as it is constructed, and nulls them all again in unbind. Every lookup is
 * required, so a row layout missing any of the icn_ ids fails while the holder is being created
 * rather than later at bind time. unbind works once: it clears the holder's fields and then drops
 * its own target.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CircleNewestUnbinder<T extends CircleNewestAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public CircleNewestUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType checks the found view against the given class. hot, btnAction,
    // btnZan, btnComment and line use findRequiredView instead, so they are kept as plain View
    // with no type check.
    target.userIcon = finder.findRequiredViewAsType(source, R.id.icn_userIcon, "field 'userIcon'", ImageView.class);
    target.hot = finder.findRequiredView(source, R.id.icn_hot, "field 'hot'");
    target.userName = finder.findRequiredViewAsType(source, R.id.icn_userName, "field 'userName'", TextView.class);
    target.btnAttention = finder.findRequiredViewAsType(source, R.id.icn_btn_attention, "field 'btnAttention'",
        TextView.class);
    target.btnAction = finder.findRequiredView(source, R.id.icn_btn_action, "field 'btnAction'");
    target.content = finder.findRequiredViewAsType(source, R.id.icn_content, "field 'content'", TextView.class);
    target.imageList = finder.findRequiredViewAsType(source, R.id.icn_grid_image_list, "field 'imageList'",
        RecyclerView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.icn_time, "field 'time'", TextView.class);
    target.btnZan = finder.findRequiredView(source, R.id.icn_btn_zan, "field 'btnZan'");
    target.btnComment = finder.findRequiredView(source, R.id.icn_btn_comment, "field 'btnComment'");
    target.zanNum = finder.findRequiredViewAsType(source, R.id.icn_zan_num, "field 'zanNum'", TextView.class);
    target.commentNum = finder.findRequiredViewAsType(source, R.id.icn_comment_num, "field 'commentNum'",
        TextView.class);
    target.line = finder.findRequiredView(source, R.id.icn_line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIcon = null;
    target.hot = null;
    target.userName = null;
    target.btnAttention = null;
    target.btnAction = null;
    target.content = null;
    target.imageList = null;
    target.time = null;
    target.btnZan = null;
    target.btnComment = null;
    target.zanNum = null;
    target.commentNum = null;
    target.line = null;

    // Clearing the reference last is what lets the guard above detect a later call.
    this.target = null;
  }
}
