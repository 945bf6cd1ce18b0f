/*
 * Binds LoginDialog's six buttons for ButterKnife, each to the same onClick, which branches on the
 * view id. The constructor keeps a field for each button so unbind can detach its listener and
 * drop the view. unbind then clears target, so a second call throws IllegalStateException.
 */
package com.solnoza.wallpaper.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class LoginDialogUnbinder<T extends LoginDialog> implements Unbinder {
  protected T target;

  private View weixinView;

  private View qqView;

  private View sinaView;

  private View phoneView;

  private View registerView;

  private View closeView;

  public LoginDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // One local holds each looked-up view while its listener is attached; unbind works from the
    // field copy.
    View view;
    view = finder.findRequiredView(source, R.id.dl_weixin, "method 'onClick'");
    weixinView = view;
    // Each button gets its own debouncing listener that forwards the tapped view, which lets
    // onClick tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dl_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dl_sina, "method 'onClick'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dl_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dl_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close button is bound like the others, and the dismiss itself happens in
    // LoginDialog.onClick.
    view = finder.findRequiredView(source, R.id.dl_btn_close, "method 'onClick'");
    closeView = view;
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
    // Guards against unbinding twice, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the dialog reachable.
    weixinView.setOnClickListener(null);
    weixinView = null;

    qqView.setOnClickListener(null);
    qqView = null;

    sinaView.setOnClickListener(null);
    sinaView = null;

    phoneView.setOnClickListener(null);
    phoneView = null;

    registerView.setOnClickListener(null);
    registerView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    // Cleared last, which makes the guard above throw on any later call.
    this.target = null;
  }
}
