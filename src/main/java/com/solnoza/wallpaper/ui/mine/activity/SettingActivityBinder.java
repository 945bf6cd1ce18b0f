/*
 * Binds the settings screen to a SettingActivity. The constructor stores the cache-size text and
 * the log-off row in the activity's fields, and it attaches a listener to each of the six rows:
 * log-off, suggest, like, post-rule, clear-cache and about-us. Every listener calls the same
 * target.onClick, so the activity must tell the rows apart by view id. Each row is also kept in a
 * private field so that unbind can remove its listener. unbind works only once.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivityBinder<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * The six private view fields exist only so unbind can detach the click listeners; the activity
   * never sees them.
   */
  private View logoffView;

  private View suggestView;

  private View likeView;

  private View postRuleView;

  private View clearCacheView;

  private View aboutUsView;

  public SettingActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The cacheSizeTv field is filled before any listener is attached, so it is already set by the
    // time a click arrives.
    target.cacheSizeTv = finder.findRequiredViewAsType(source, R.id.s_cache_size, "field 'cacheSizeTv'", TextView.class);
    // The log-off row is both an activity field and a click source; the description text names
    // both uses for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.s_item_logoff, "field 'logoffLayout' and method 'onClick'");
    target.logoffLayout = view;
    logoffView = view;
    // The debouncing listener ignores a repeat tap that comes before the first is handled, which
    // stops the handler from running twice on a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining rows have no activity field and are kept only in this binder's private fields.
    view = finder.findRequiredView(source, R.id.s_item_suggest, "method 'onClick'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.s_item_like, "method 'onClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.s_item_post_rule, "method 'onClick'");
    postRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.s_item_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.s_item_about_us, "method 'onClick'");
    aboutUsView = view;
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
    // A second unbind throws because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity fields are set to null first, so the activity no longer holds views after
    // unbinding.
    target.cacheSizeTv = null;
    target.logoffLayout = null;

    // Removing each listener drops the anonymous listener's hold on the target, so a view that
    // outlives the screen does not keep the activity alive.
    logoffView.setOnClickListener(null);
    logoffView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    postRuleView.setOnClickListener(null);
    postRuleView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;

    // The target is cleared last; the steps above still need it.
    this.target = null;
  }
}
