/*
 * Binds LoginPhoneActivity's account and password inputs, its login button and a forget-password
 * view, and unbinds them. Unlike the other screens, the two clickable views call separate
 * no-argument methods, onLogin and onForgetPassword, so the clicked view is never passed on. Both
 * views are remembered here so unbind can detach their listeners after clearing the target's
 * fields; calling unbind twice throws.
 */
package com.solnoza.wallpaper.ui.launch;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class LoginPhoneUnbinder<T extends LoginPhoneActivity> implements Unbinder {
  protected T target;

  private View ensureView;

  private View forgetPasswordView;

  public LoginPhoneUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdAccount = finder.findRequiredViewAsType(source, R.id.login_ed_account, "field 'mEdAccount'", EditText.class);
    target.mEdPassword = finder.findRequiredViewAsType(source, R.id.login_ed_password, "field 'mEdPassword'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.login_btn_ensure, "field 'mBtnEnsure' and method 'onLogin'");
    target.mBtnEnsure = finder.castView(view, R.id.login_btn_ensure, "field 'mBtnEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored; onLogin takes no argument.
        target.onLogin();
      }
    });
    // Only the click is bound for this id; the activity gets no field for it, so unbind clears
    // nothing on the target for it.
    view = finder.findRequiredView(source, R.id.login_forget_password, "method 'onForgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdAccount = null;
    target.mEdPassword = null;
    target.mBtnEnsure = null;

    ensureView.setOnClickListener(null);
    ensureView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    this.target = null;
  }
}
