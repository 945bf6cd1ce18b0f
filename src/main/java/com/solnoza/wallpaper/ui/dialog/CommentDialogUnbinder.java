/*
 * Wires CommentDialog's views for ButterKnife. The constructor fills mEdContent and routes taps on
 * the send button to onClick, and unbind reverses both. Only one unbind is allowed, because a
 * second call finds target already null and throws.
 */
package com.solnoza.wallpaper.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CommentDialogUnbinder<T extends CommentDialog> implements Unbinder {
  protected T target;

  private View sendView;

  public CommentDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Looks the view up by id; the description string names this binding in the error raised when
    // the view is absent.
    target.mEdContent = finder.findRequiredViewAsType(source, R.id.dc_ed_content, "field 'mEdContent'", EditText.class);
    View view = finder.findRequiredView(source, R.id.dc_btn_sent, "method 'onClick'");
    sendView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdContent = null;

    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
