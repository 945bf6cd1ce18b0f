/*
 * Binds the about screen's views to an AboutActivity and routes its clicks there. The constructor
 * looks up the version button and the group row and stores them in the activity's fields. It gives
 * the group, version-check and share rows one listener each, and every listener calls
 * target.onViewClicked. The three private view fields keep those rows so that unbind can detach
 * the listeners later. unbind clears both the activity fields and this binder, and it works only
 * once.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jiujie.base.widget.JJSimpleButton;
import com.solnoza.wallpaper.R;

// Generated code from Butter Knife. Do not modify!
public class AboutActivityBinder<T extends AboutActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; it becomes null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the group row.
   */
  private View qqGroupView;

  private View checkVersionView;

  private View shareToView;

  public AboutActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if R.id.about_versionname is missing or is not a JJSimpleButton; the quoted text
    // names the field in that error.
    target.aboutVersionname = finder.findRequiredViewAsType(source, R.id.about_versionname, "field 'aboutVersionname'", JJSimpleButton.class);
    // This row is needed both as a field and as a click source, so it is looked up once as a plain
    // View and then cast for the field.
    view = finder.findRequiredView(source, R.id.about_qqgrpup, "field 'aboutQqgrpup' and method 'onViewClicked'");
    target.aboutQqgrpup = finder.castView(view, R.id.about_qqgrpup, "field 'aboutQqgrpup'", TextView.class);
    qqGroupView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No activity field takes this row, so it is kept only in checkVersionView for the later
    // unbind.
    view = finder.findRequiredView(source, R.id.about_checkversion, "method 'onViewClicked'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_shareto, "method 'onViewClicked'");
    shareToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind hits this check because the target is set to null at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutVersionname = null;
    target.aboutQqgrpup = null;

    qqGroupView.setOnClickListener(null);
    qqGroupView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    shareToView.setOnClickListener(null);
    shareToView = null;

    // Clearing the target last lets the steps above still reach the activity's fields.
    this.target = null;
  }
}
