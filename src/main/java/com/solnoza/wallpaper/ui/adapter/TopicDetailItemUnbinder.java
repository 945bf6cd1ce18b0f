/*
 * Looks up the ten view fields of a TopicDetailAdapter.ItemViewHolder by their icsp_ ids when
 * constructed, and nulls them all on unbind. Views read as ImageView or TextView are checked
 * against that type during lookup. itemLayout, btnZan and the two line views are kept as plain
 * View. unbind clears its own target last, so it can run only once.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class TopicDetailItemUnbinder<T extends TopicDetailAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public TopicDetailItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // itemLayout must be present, because TopicDetailAdapter resizes it through its LayoutParams
    // on every bind.
    target.itemLayout = finder.findRequiredView(source, R.id.icsp_item_layout, "field 'itemLayout'");
    target.image = finder.findRequiredViewAsType(source, R.id.icsp_image, "field 'image'", ImageView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.icsp_content, "field 'content'", TextView.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.icsp_userIcon, "field 'userIcon'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.icsp_userName, "field 'userName'", TextView.class);
    target.photoNum = finder.findRequiredViewAsType(source, R.id.icsp_photo_num, "field 'photoNum'", TextView.class);
    target.btnZan = finder.findRequiredView(source, R.id.icsp_btn_zan, "field 'btnZan'");
    target.zanNum = finder.findRequiredViewAsType(source, R.id.icsp_zan_num, "field 'zanNum'", TextView.class);
    target.leftLine = finder.findRequiredView(source, R.id.icsp_left_line, "field 'leftLine'");
    // leftLine and rightLine are both required, even though the adapter shows only one of them per
    // card.
    target.rightLine = finder.findRequiredView(source, R.id.icsp_right_line, "field 'rightLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLayout = null;
    target.image = null;
    target.content = null;
    target.userIcon = null;
    target.userName = null;
    target.photoNum = null;
    target.btnZan = null;
    target.zanNum = null;
    target.leftLine = null;
    target.rightLine = null;

    this.target = null;
  }
}
