/*
 * Binds ForgetPasswordActivity's phone, password, password-confirmation and code inputs plus its
 * get-code and ensure buttons, and releases them again. The constructor resolves each id against
 * source, assigns the target's fields and attaches debounced listeners that both call
 * target.onClick. The two clickable views are also kept here so that unbind can remove their
 * listeners after nulling the target's fields. unbind may run once; a second call throws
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

public class ForgetPasswordUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  private View getCodeView;

  private View ensureView;

  public ForgetPasswordUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of the wrong type; the quoted text
    // names the field in that failure.
    target.mEdPhone = finder.findRequiredViewAsType(source, R.id.fp_ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdPassword = finder.findRequiredViewAsType(source, R.id.fp_ed_password, "field 'mEdPassword'", EditText.class);
    target.mEdPasswordEnsure = finder.findRequiredViewAsType(source, R.id.fp_ed_password_ensure, "field 'mEdPasswordEnsure'", EditText.class);
    target.mEdCode = finder.findRequiredViewAsType(source, R.id.fp_ed_code, "field 'mEdCode'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.fp_btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    // The view is found once, then cast to TextView for the field while the uncast reference keeps
    // the listener.
    target.mBtnGetCode = finder.castView(view, R.id.fp_btn_get_code, "field 'mBtnGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shared handler: the activity's onClick switches on the id of p0 to decide between
        // get-code and ensure.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_btn_ensure, "field 'mBtnEnsure' and method 'onClick'");
    target.mBtnEnsure = finder.castView(view, R.id.fp_btn_ensure, "field 'mBtnEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdPhone = null;
    target.mEdPassword = null;
    target.mEdPasswordEnsure = null;
    target.mEdCode = null;
    target.mBtnGetCode = null;
    target.mBtnEnsure = null;

    // Listeners are cleared through the private references, since the target's button fields were
    // already set to null above.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
