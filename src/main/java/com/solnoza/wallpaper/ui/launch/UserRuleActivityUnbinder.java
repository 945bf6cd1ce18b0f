/*
 * Looks up the WebView with id lw_webView in the source and stores it in UserRuleActivity.webView.
 * unbind nulls that field and target, and throws if run again. No listener is attached, so there
 * is nothing else to detach.
 */
package com.solnoza.wallpaper.ui.launch;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

/**
 * Fills UserRuleActivity's web view.
 */
public class UserRuleActivityUnbinder<T extends UserRuleActivity> implements Unbinder {
  protected T target;

  public UserRuleActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.lw_webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
