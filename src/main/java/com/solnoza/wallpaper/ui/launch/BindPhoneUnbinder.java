/*
 * Wires a BindPhoneActivity's phone and code inputs and its two buttons to views looked up from
 * source, and later undoes that wiring. The constructor fills the target's fields and installs
 * debouncing click listeners that forward to target.onClick. It also keeps the two clickable views
 * in its own fields. unbind uses those to detach the listeners, clears the target's fields and
 * drops the target, so a second unbind call throws.
 */
package com.solnoza.wallpaper.ui.launch;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class BindPhoneUnbinder<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately from target.mBtnGetCode because unbind nulls the target's fields before it
   * detaches listeners.
   */
  private View getCodeView;

  private View ensureView;

  public BindPhoneUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdPhone = finder.findRequiredViewAsType(source, R.id.bp_ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdCode = finder.findRequiredViewAsType(source, R.id.bp_ed_code, "field 'mEdCode'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.bp_btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = finder.castView(view, R.id.bp_btn_get_code, "field 'mBtnGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession; both buttons
    // forward the clicked view as p0 so target.onClick can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bp_btn_ensure, "field 'mBtnEnsure' and method 'onClick'");
    // Stored as a plain View with no castView type check, unlike the get-code button.
    target.mBtnEnsure = view;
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
    // After the first unbind this.target is null, so a repeat call fails here rather than deeper
    // on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdPhone = null;
    target.mEdCode = null;
    target.mBtnGetCode = null;
    target.mBtnEnsure = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
