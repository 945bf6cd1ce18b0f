/*
 * Each required lookup throws if its id is missing, so a layout without one of these four views
 * fails at bind time rather than later. unbind reverses the binding: it nulls the fields, removes
 * the save listener through ensureView and clears target, and a second call throws
 * IllegalStateException.
 */
package com.solnoza.wallpaper.ui.launch;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

/**
 * Fills ResetPasswordActivity's three password inputs and the save button, which calls onClick.
 */
public class ResetPasswordActivityUnbinder<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The save view itself, kept because unbind nulls mBtnEnsure before it removes the listener.
   */
  private View ensureView;

  public ResetPasswordActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdOldPassword = finder.findRequiredViewAsType(source, R.id.rp_ed_old_password, "field 'mEdOldPassword'", EditText.class);
    target.mEdNewPassword = finder.findRequiredViewAsType(source, R.id.rp_ed_new_password, "field 'mEdNewPassword'", EditText.class);
    target.mEdPasswordEnsure = finder.findRequiredViewAsType(source, R.id.rp_ed_password_ensure, "field 'mEdPasswordEnsure'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.rp_btn_ensure, "field 'mBtnEnsure' and method 'onClick'");
    target.mBtnEnsure = finder.castView(view, R.id.rp_btn_ensure, "field 'mBtnEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is handed on as onClick's argument.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdOldPassword = null;
    target.mEdNewPassword = null;
    target.mEdPasswordEnsure = null;
    target.mBtnEnsure = null;

    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
