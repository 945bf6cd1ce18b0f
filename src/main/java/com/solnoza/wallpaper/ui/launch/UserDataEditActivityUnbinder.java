/*
 * Assigns UserDataEditActivity's two counter TextViews and its EditText from the source, then
 * binds the ensure view without a cast, since mEnsure is stored as a plain View. unbind nulls all
 * four fields, detaches the ensure listener through ensureView and clears target. Calling it twice
 * throws IllegalStateException.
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
 * Fills UserDataEditActivity's counters, input and ensure button, which calls onClick.
 */
public class UserDataEditActivityUnbinder<T extends UserDataEditActivity> implements Unbinder {
  protected T target;

  private View ensureView;

  public UserDataEditActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.maxNum = finder.findRequiredViewAsType(source, R.id.uds_max_num, "field 'maxNum'", TextView.class);
    target.inputNum = finder.findRequiredViewAsType(source, R.id.uds_num, "field 'inputNum'", TextView.class);
    target.mEd = finder.findRequiredViewAsType(source, R.id.uds_ed, "field 'mEd'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.uds_btn_ensure, "field 'mEnsure' and method 'onClick'");
    // With no castView here, a view of any type with this id is accepted.
    target.mEnsure = view;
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

    target.maxNum = null;
    target.inputNum = null;
    target.mEd = null;
    target.mEnsure = null;

    // ensureView and target.mEnsure hold the same view, and only this one is still set after the
    // field above is nulled.
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
