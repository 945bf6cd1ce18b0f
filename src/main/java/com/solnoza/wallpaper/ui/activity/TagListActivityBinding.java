/*
 * Binds a TagListActivity's title bar and list views, and forwards clicks on the back button and
 * the right-side text to its onViewClicked. Here titlelayout_righttext is the clickable view and
 * titlelayout_rightbutton is bound without a listener. This is the reverse of the title-bar wiring
 * in the tag-detail and special-detail bindings. unbind clears the five activity fields, removes
 * both listeners and nulls target.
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

public class TagListActivityBinding<T extends TagListActivity> implements Unbinder {
  protected T target;

  private View titlelayoutBackView;

  private View titlelayoutRighttextView;

  /**
   * target is final because both anonymous listeners call it directly rather than through the
   * field.
   */
  public TagListActivityBinding(final T target, Finder finder, Object source) {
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
    // The right text is found and cast in two steps, because the untyped view is also needed for
    // setOnClickListener and is kept for unbind.
    view = finder.findRequiredView(source, R.id.titlelayout_righttext, "field 'titlelayoutRighttext' and method 'onViewClicked'");
    target.titlelayoutRighttext = finder.castView(view, R.id.titlelayout_righttext, "field 'titlelayoutRighttext'", TextView.class);
    titlelayoutRighttextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right button is found and cast in one call, since it gets no click listener in this
    // binding.
    target.titlelayoutRightbutton = finder.findRequiredViewAsType(source, R.id.titlelayout_rightbutton, "field 'titlelayoutRightbutton'", ImageView.class);
    target.taglistRecycleview = finder.findRequiredViewAsType(source, R.id.taglist_recycleview, "field 'taglistRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would otherwise call setOnClickListener on saved views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlelayoutBack = null;
    target.titlelayoutTitle = null;
    target.titlelayoutRighttext = null;
    target.titlelayoutRightbutton = null;
    target.taglistRecycleview = null;

    // The saved views are used because the matching activity fields were nulled in the lines
    // above.
    titlelayoutBackView.setOnClickListener(null);
    titlelayoutBackView = null;
    titlelayoutRighttextView.setOnClickListener(null);
    titlelayoutRighttextView = null;

    this.target = null;
  }
}
