/*
 * Binds a WallpaperCommentActivity's title bar, comment list and post button, and sends clicks on
 * the back button and the post button to the activity's onViewClicked. The constructor resolves
 * each id through the Finder, looks up the post button last, and keeps the two clickable views so
 * unbind can detach their listeners. unbind nulls the seven activity fields, removes the listeners
 * and clears target, after which the binding cannot be unbound again.
 */
package com.solnoza.wallpaper.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class WallpaperCommentActivityBinding<T extends WallpaperCommentActivity> implements Unbinder {
  protected T target;

  private View titlelayoutBackView;

  private View wallpaerCommentPostbtnView;

  /**
   * target is final so the anonymous listeners can call it; they keep a reference to the activity
   * until unbind sets their views' listeners to null.
   */
  public WallpaperCommentActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.titlelayout_back, "field 'titlelayoutBack' and method 'onViewClicked'");
    target.titlelayoutBack = finder.castView(view, R.id.titlelayout_back, "field 'titlelayoutBack'", ImageView.class);
    titlelayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlelayoutTitle = finder.findRequiredViewAsType(source, R.id.titlelayout_title, "field 'titlelayoutTitle'", TextView.class);
    target.titlelayoutRighttext = finder.findRequiredViewAsType(source, R.id.titlelayout_righttext, "field 'titlelayoutRighttext'", TextView.class);
    // The right text and right button are bound without listeners, so taps on them do not reach
    // onViewClicked through this binding.
    target.titlelayoutRightbutton = finder.findRequiredViewAsType(source, R.id.titlelayout_rightbutton, "field 'titlelayoutRightbutton'", ImageView.class);
    target.titlelayoutRootview = finder.findRequiredView(source, R.id.titlelayout_rootview, "field 'titlelayoutRootview'");
    target.wallpaerCommentRecycleview = finder.findRequiredViewAsType(source, R.id.wallpaer_comment_recycleview, "field 'wallpaerCommentRecycleview'", RecyclerView.class);
    // If this last lookup fails, the back button's listener is already installed on the activity's
    // views.
    view = finder.findRequiredView(source, R.id.wallpaer_comment_postbtn, "field 'wallpaerCommentPostbtn' and method 'onViewClicked'");
    target.wallpaerCommentPostbtn = finder.castView(view, R.id.wallpaer_comment_postbtn, "field 'wallpaerCommentPostbtn'", TextView.class);
    wallpaerCommentPostbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; throwing here avoids a NullPointerException on the
    // saved views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlelayoutBack = null;
    target.titlelayoutTitle = null;
    target.titlelayoutRighttext = null;
    target.titlelayoutRightbutton = null;
    target.titlelayoutRootview = null;
    target.wallpaerCommentRecycleview = null;
    target.wallpaerCommentPostbtn = null;

    titlelayoutBackView.setOnClickListener(null);
    titlelayoutBackView = null;
    // Removed through the saved view, since target.wallpaerCommentPostbtn was cleared a few lines
    // above.
    wallpaerCommentPostbtnView.setOnClickListener(null);
    wallpaerCommentPostbtnView = null;

    this.target = null;
  }
}
