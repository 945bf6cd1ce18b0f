/*
 * Looks up the two views of a CircleAttentionUserAdapter.ItemViewHolder by id in a ButterKnife
 * source and stores them in the holder's fields. unbind nulls those fields and then its own
 * target.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CircleAttentionUserUnbinder<T extends CircleAttentionUserAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public CircleAttentionUserUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.userIcon = finder.findRequiredViewAsType(source, R.id.icau_userIcon, "field 'userIcon'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.icau_userName, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIcon = null;
    target.userName = null;

    this.target = null;
  }
}
