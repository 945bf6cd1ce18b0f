/*
 * Connects the search screen's layout views to fields on a SearchActivity and sends clicks on
 * three of them to the activity. The constructor looks up each view by resource id through the
 * Finder and casts it to the field's type. It puts debouncing click listeners on the back button,
 * the search button and the history-clear control. All three call the same onViewClicked, which
 * has to tell them apart by the View it receives. unbind reverses the wiring: it nulls the
 * activity's fields, detaches the listeners and drops the target, so a second call throws.
 */
package com.solnoza.wallpaper.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.view.ClearEditTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by SearchActivity, so a subclass of the activity can use this binding; the fields
 * are written directly, so they cannot be private to the activity.
 */
public class SearchActivityBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which then serves as
   * the already-cleared marker.
   */
  protected T target;

  /**
   * Kept apart from target.searchBack so unbind can still remove the listener after the activity's
   * field has been nulled.
   */
  private View searchBackView;

  private View searchSearchbtnView;

  private View searchHistoryClearView;

  /**
   * source is the object the Finder searches; target is final because the listeners below capture
   * this parameter rather than the field, so they keep reaching the activity until unbind removes
   * them.
   */
  public SearchActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and the click method, and the Finder puts it in its error
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView; lookup and cast are split here because the
    // untyped view is also needed for the listener and for unbind.
    target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'", ImageView.class);
    searchBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call.
    target.searchEdit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditTextView.class);
    view = finder.findRequiredView(source, R.id.search_searchbtn, "field 'searchSearchbtn' and method 'onViewClicked'");
    target.searchSearchbtn = finder.castView(view, R.id.search_searchbtn, "field 'searchSearchbtn'", TextView.class);
    searchSearchbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // searchTagLine is a plain View, so no cast is requested.
    target.searchTagLine = finder.findRequiredView(source, R.id.search_tag_line, "field 'searchTagLine'");
    target.searchTaglayout = finder.findRequiredViewAsType(source, R.id.search_taglayout, "field 'searchTaglayout'", TagFlowLayout.class);
    view = finder.findRequiredView(source, R.id.search_history_clear, "field 'searchHistoryClear' and method 'onViewClicked'");
    target.searchHistoryClear = finder.castView(view, R.id.search_history_clear, "field 'searchHistoryClear'", TextView.class);
    searchHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchHistoryLayout = finder.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.searchHistoryLine = finder.findRequiredView(source, R.id.search_history_line, "field 'searchHistoryLine'");
    target.searchSearchhistoryListview = finder.findRequiredViewAsType(source, R.id.search_searchhistory_listview, "field 'searchSearchhistoryListview'", RecyclerView.class);
    target.searchSearchbeforLayout = finder.findRequiredViewAsType(source, R.id.search_searchbefor_layout, "field 'searchSearchbeforLayout'", LinearLayout.class);
    target.searchTablayout = finder.findRequiredViewAsType(source, R.id.search_tablayout, "field 'searchTablayout'", SlidingTabLayout.class);
    target.searchViewpager = finder.findRequiredViewAsType(source, R.id.search_viewpager, "field 'searchViewpager'", ViewPager.class);
    target.searchTabLayoutFl = finder.findRequiredViewAsType(source, R.id.search_tablayout_fl, "field 'searchTabLayoutFl'", FrameLayout.class);
    target.searchTabLayoutLine1 = finder.findRequiredView(source, R.id.search_tablayout_line1, "field 'searchTabLayoutLine1'");
    target.searchTabLayoutLine2 = finder.findRequiredView(source, R.id.search_tablayout_line2, "field 'searchTabLayoutLine2'");
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws here instead of calling setOnClickListener on
    // the saved views, which were nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBack = null;
    target.searchEdit = null;
    target.searchSearchbtn = null;
    target.searchTagLine = null;
    target.searchTaglayout = null;
    target.searchHistoryClear = null;
    target.searchHistoryLayout = null;
    target.searchHistoryLine = null;
    target.searchSearchhistoryListview = null;
    target.searchSearchbeforLayout = null;
    target.searchTablayout = null;
    target.searchViewpager = null;
    target.searchTabLayoutFl = null;
    target.searchTabLayoutLine1 = null;
    target.searchTabLayoutLine2 = null;

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above; without this, the captured target would keep receiving clicks.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchSearchbtnView.setOnClickListener(null);
    searchSearchbtnView = null;
    searchHistoryClearView.setOnClickListener(null);
    searchHistoryClearView = null;

    // Cleared last, so the check at the top only trips after a finished unbind.
    this.target = null;
  }
}
