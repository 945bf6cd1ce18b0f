/*
 * Puts the lw_webView WebView into a PostTipsActivity's mWebView field and sets that field to null
 * in unbind.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

// Generated code from Butter Knife. Do not modify!
public class PostTipsActivityBinder<T extends PostTipsActivity> implements Unbinder {
  protected T target;

  public PostTipsActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if the layout has no lw_webView or if that view is not a WebView.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.lw_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
