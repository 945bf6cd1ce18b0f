/*
 * Binds a SearchTopicActivity's hot and history lists, two container layouts and the search text
 * field, and wires three buttons (del, left and right) to the activity's onClick(View). Each
 * button's listener stays reachable through a private field so unbind can remove it after the
 * activity's fields are nulled. unbind throws if called again once the bindings are cleared.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SearchTopicBinding<T extends SearchTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Private handles on the three clickable views; left and right have no activity field, so these
   * are the only references unbind gets.
   */
  private View delView;
  private View leftView;
  private View rightView;

  public SearchTopicBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.hotList = finder.findRequiredViewAsType(source, R.id.st_hot_list, "field 'hotList'", RecyclerView.class);
    target.historyList = finder.findRequiredViewAsType(source, R.id.st_history_list, "field 'historyList'", RecyclerView.class);
    // Bound as plain Views with no cast, so any view type in the layout is accepted for these two
    // ids.
    target.searchResultLayout = finder.findRequiredView(source, R.id.st_search_frag, "field 'searchResultLayout'");
    target.historyLayout = finder.findRequiredView(source, R.id.st_history_layout, "field 'historyLayout'");
    target.edText = finder.findRequiredViewAsType(source, R.id.ts_ed_text, "field 'edText'", EditText.class);
    // The delete button is both the activity's btnSearchDel field and a click source, so one
    // lookup feeds both.
    View btnDel = finder.findRequiredView(source, R.id.ts_btn_del, "field 'btnSearchDel' and method 'onClick'");
    target.btnSearchDel = btnDel;
    delView = btnDel;
    btnDel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three buttons share this entry point; the activity must branch on the clicked view.
        target.onClick(view);
      }
    });
    leftView = finder.findRequiredView(source, R.id.ts_btn_left, "method 'onClick'");
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    rightView = finder.findRequiredView(source, R.id.ts_btn_right, "method 'onClick'");
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call, which would otherwise throw a NullPointerException on the
    // first field assignment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotList = null;
    target.historyList = null;
    target.searchResultLayout = null;
    target.historyLayout = null;
    target.edText = null;
    target.btnSearchDel = null;

    delView.setOnClickListener(null);
    delView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
