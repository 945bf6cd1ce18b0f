/*
 * Binds RegisterActivity's phone, password and code inputs, its get-code and register buttons, and
 * a rule view. All three clickable views route to the single target.onClick, which must
 * distinguish them by view id. The constructor keeps each clickable view in a private field.
 * unbind nulls the five target fields, then removes the three listeners through those references,
 * and finally drops the target; only one unbind is allowed.
 */
package com.solnoza.wallpaper.ui.launch;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class RegisterUnbinder<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View getCodeView;

  private View registerView;

  private View ruleView;

  public RegisterUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdPhone = finder.findRequiredViewAsType(source, R.id.r_ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdPassword = finder.findRequiredViewAsType(source, R.id.r_ed_password, "field 'mEdPassword'", EditText.class);
    target.mEdCode = finder.findRequiredViewAsType(source, R.id.r_ed_code, "field 'mEdCode'", EditText.class);
    View view;
    // The description names both the field and the method so a lookup failure reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.r_btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = finder.castView(view, R.id.r_btn_get_code, "field 'mBtnGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.r_btn_regist, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = finder.castView(view, R.id.r_btn_regist, "field 'mBtnRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rule view has no field on the target; it is bound only so its clicks reach onClick.
    view = finder.findRequiredView(source, R.id.r_rule, "method 'onClick'");
    ruleView = view;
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
    target.mEdCode = null;
    target.mBtnGetCode = null;
    target.mBtnRegister = null;

    // Detaching all three listeners lets the views stop referencing the activity through the
    // anonymous listener classes.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;

    this.target = null;
  }
}
