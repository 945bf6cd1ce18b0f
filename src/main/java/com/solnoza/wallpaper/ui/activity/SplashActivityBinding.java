/*
 * Binds four views of the splash layout onto a SplashActivity and clears them on unbind. No click
 * listeners are installed, so the constructor does nothing but look up and cast views, and unbind
 * does nothing but null fields. topNoAdImage is found under R.id.splash_top_image as an untyped
 * View.
 */
package com.solnoza.wallpaper.ui.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SplashActivityBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.splashRootview = finder.findRequiredViewAsType(source, R.id.splash_rootview, "field 'splashRootview'", LinearLayout.class);
    target.splashSkipbtn = finder.findRequiredViewAsType(source, R.id.splash_skipbtn, "field 'splashSkipbtn'", TextView.class);
    target.splashAdcontainer = finder.findRequiredViewAsType(source, R.id.splash_adcontainer, "field 'splashAdcontainer'", FrameLayout.class);
    target.topNoAdImage = finder.findRequiredView(source, R.id.splash_top_image, "field 'topNoAdImage'");
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashRootview = null;
    target.splashSkipbtn = null;
    target.splashAdcontainer = null;
    target.topNoAdImage = null;

    this.target = null;
  }
}
