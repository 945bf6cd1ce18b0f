/*
 * Binds a ChoseBehaviorActivity's recycler view and confirm button from the Finder's source, and
 * routes debounced taps on the button to the activity's onViewClicked. The constructor does all
 * lookups and wires the listener. unbind nulls the activity's fields, detaches the listener and
 * drops the target, so a second unbind throws.
 */
package com.solnoza.wallpaper.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class ChoseBehaviorActivityUnbinder<T extends ChoseBehaviorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here because unbind must still reach the button to remove its listener after the
   * activity's field has been nulled.
   */
  private View chosebehaviorComfirbtnView;

  public ChoseBehaviorActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.chosebehaviorRecyclerview = finder.findRequiredViewAsType(source, R.id.chosebehavior_recyclerview, "field 'chosebehaviorRecyclerview'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.chosebehavior_comfirbtn, "field 'chosebehaviorComfirbtn' and method 'onViewClicked'");
    target.chosebehaviorComfirbtn = finder.castView(view, R.id.chosebehavior_comfirbtn, "field 'chosebehaviorComfirbtn'", TextView.class);
    chosebehaviorComfirbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.chosebehaviorRecyclerview = null;
    target.chosebehaviorComfirbtn = null;

    chosebehaviorComfirbtnView.setOnClickListener(null);
    chosebehaviorComfirbtnView = null;

    this.target = null;
  }
}
