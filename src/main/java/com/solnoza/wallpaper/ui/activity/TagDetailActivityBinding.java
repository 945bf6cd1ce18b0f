/*
 * Attaches a TagDetailActivity's title bar, tag header and list views from its layout. Clicks on
 * three of them, the back button, the right button and tagdetailFocus, go to the activity's single
 * onViewClicked. The constructor finds each view by id through the Finder, casts it to the field's
 * type, and stores the three clickable views in private fields. unbind nulls the nine activity
 * fields, then uses those stored views to remove the listeners, and finally clears target so a
 * second call throws.
 */
package com.solnoza.wallpaper.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class TagDetailActivityBinding<T extends TagDetailActivity> implements Unbinder {
  protected T target;

  private View titlelayoutBackView;

  private View titlelayoutRightbuttonView;

  private View tagdetailFocusView;

  /**
   * Lookups run in the order written; if an id is missing, the Finder throws and the fields and
   * listeners set before it stay on the activity.
   */
  public TagDetailActivityBinding(final T target, Finder finder, Object source) {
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
    view = finder.findRequiredView(source, R.id.titlelayout_rightbutton, "field 'titlelayoutRightbutton' and method 'onViewClicked'");
    target.titlelayoutRightbutton = finder.castView(view, R.id.titlelayout_rightbutton, "field 'titlelayoutRightbutton'", ImageView.class);
    titlelayoutRightbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagdetailTitle = finder.findRequiredViewAsType(source, R.id.tagdetail_title, "field 'tagdetailTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tagdetail_focus, "field 'tagdetailFocus' and method 'onViewClicked'");
    // tagdetailFocus is cast to TextView and also gets a listener, so its clicks reach
    // onViewClicked along with the title-bar buttons.
    target.tagdetailFocus = finder.castView(view, R.id.tagdetail_focus, "field 'tagdetailFocus'", TextView.class);
    tagdetailFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagdetailRecyclerView = finder.findRequiredViewAsType(source, R.id.tagdetail_recyclerView, "field 'tagdetailRecyclerView'", RecyclerView.class);
    target.titlelayoutRootview = finder.findRequiredView(source, R.id.titlelayout_rootview, "field 'titlelayoutRootview'");
    target.titlelayoutRighttext = finder.findRequiredViewAsType(source, R.id.titlelayout_righttext, "field 'titlelayoutRighttext'", TextView.class);
    // tagdetailFocustitle is a LinearLayout, separate from the clickable tagdetailFocus TextView,
    // and gets no listener.
    target.tagdetailFocustitle = finder.findRequiredViewAsType(source, R.id.tagdetail_focustitle, "field 'tagdetailFocustitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is null only after an earlier unbind, so this stops a second pass from dereferencing
    // the saved views it nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlelayoutBack = null;
    target.titlelayoutTitle = null;
    target.titlelayoutRightbutton = null;
    target.tagdetailTitle = null;
    target.tagdetailFocus = null;
    target.tagdetailRecyclerView = null;
    target.titlelayoutRootview = null;
    target.titlelayoutRighttext = null;
    target.tagdetailFocustitle = null;

    // Detaching goes through the saved views, because target.titlelayoutBack and the other fields
    // were nulled just above.
    titlelayoutBackView.setOnClickListener(null);
    titlelayoutBackView = null;
    titlelayoutRightbuttonView.setOnClickListener(null);
    titlelayoutRightbuttonView = null;
    tagdetailFocusView.setOnClickListener(null);
    tagdetailFocusView = null;

    // Cleared last, so the guard above trips only once the whole unbind has finished.
    this.target = null;
  }
}
