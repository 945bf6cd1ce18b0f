/*
 * Fills the nine view fields of a CommentAdapter.ItemViewHolder by id from a ButterKnife source
 * and nulls them again on unbind. The constructor does every lookup eagerly and each one is
 * required, so a layout lacking any of the ic_ ids fails while the holder is being created. unbind
 * is single-use: it clears the holder's fields, then its own target.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CommentUnbinder<T extends CommentAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public CommentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.userIcon = finder.findRequiredViewAsType(source, R.id.ic_userIcon, "field 'userIcon'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.ic_userName, "field 'userName'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.ic_content, "field 'content'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.ic_time, "field 'time'", TextView.class);
    target.btnZan = finder.findRequiredView(source, R.id.ic_btn_zan, "field 'btnZan'");
    target.zanNum = finder.findRequiredViewAsType(source, R.id.ic_zan_num, "field 'zanNum'", TextView.class);
    target.btnReply = finder.findRequiredView(source, R.id.ic_btn_reply, "field 'btnReply'");
    target.replyNum = finder.findRequiredViewAsType(source, R.id.ic_reply_num, "field 'replyNum'", TextView.class);
    // replyListView is checked as a RecyclerView, so a layout that puts another view type under
    // ic_reply_list fails at bind time.
    target.replyListView = finder.findRequiredViewAsType(source, R.id.ic_reply_list, "field 'replyListView'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only after a completed unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIcon = null;
    target.userName = null;
    target.content = null;
    target.time = null;
    target.btnZan = null;
    target.zanNum = null;
    target.btnReply = null;
    target.replyNum = null;
    target.replyListView = null;

    this.target = null;
  }
}
