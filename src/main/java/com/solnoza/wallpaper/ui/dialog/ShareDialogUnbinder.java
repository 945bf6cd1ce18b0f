/*
 * Binds ShareDialog's five buttons for ButterKnife, routing each through a debouncing listener to
 * the single onClick, which branches on the view id. Each view is kept in a field so unbind can
 * remove its listener and drop it. unbind then nulls target, so calling it a second time throws
 * IllegalStateException.
 */
package com.solnoza.wallpaper.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class ShareDialogUnbinder<T extends ShareDialog> implements Unbinder {
  protected T target;

  private View wechatFriendView;

  private View friendCircleView;

  private View qqView;

  private View smsView;

  private View cancelView;

  public ShareDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the string labels this
    // binding in that error.
    view = finder.findRequiredView(source, R.id.ds_wechat_friend, "method 'onClick'");
    wechatFriendView = view;
    // Passing the tapped view lets onClick pick the share target by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ds_friend_circle, "method 'onClick'");
    friendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ds_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ds_sms, "method 'onClick'");
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ds_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard depends on target being cleared at the end of the method, so a repeated unbind
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listeners releases the anonymous classes that hold target, so views that
    // outlive the dialog no longer keep it reachable.
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;

    friendCircleView.setOnClickListener(null);
    friendCircleView = null;

    qqView.setOnClickListener(null);
    qqView = null;

    smsView.setOnClickListener(null);
    smsView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    // Cleared last, which makes the guard throw on any later call.
    this.target = null;
  }
}
