/*
 * Binds the helper fragment's WebView from the lw_webView id into its webView field; unbind clears
 * that field and then target, so a second unbind throws IllegalStateException.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class HelperFragmentBinding<T extends HelperFragment> implements Unbinder {
  protected T target;

  public HelperFragmentBinding(T target, Finder finder, Object source) {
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
