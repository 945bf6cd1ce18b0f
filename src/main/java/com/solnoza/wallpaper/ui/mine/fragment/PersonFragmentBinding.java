/*
 * Binds the person fragment's header, counters, unread markers and menu rows: the constructor
 * fetches each required view from the source, writes the display views into the fragment's fields
 * and attaches a debouncing click listener to eleven clickable views. Clicks go to two fragment
 * handlers: onNeedLoginClick serves the circle button, the user, dongtai, attention and fensi
 * layouts and the topic, collect and msg rows, and onNoNeedLoginClick serves the download, setting
 * and paper setting rows. unbind nulls the fields, detaches every listener and clears target, so a
 * second call throws.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jiujie.base.widget.ScrollViewCanListen;
import com.solnoza.wallpaper.R;

public class PersonFragmentBinding<T extends PersonFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View field mirrors one clickable view so unbind can remove its listener; only
   * personCircle is also a fragment field.
   */
  private View personCircleView;

  private View itemDownloadView;

  private View userLayoutView;

  private View itemSettingView;

  private View dongTaiLayoutView;

  private View attentionLayoutView;

  private View itemPaperSettingView;

  private View fenSiLayoutView;

  private View itemTopicView;

  private View itemCollectView;

  private View itemMsgView;

  /**
   * A missing id makes the finder throw partway, leaving the fragment with only the fields
   * assigned before that point.
   */
  public PersonFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.scrollView = finder.findRequiredViewAsType(source, R.id.fp_scrollView, "field 'scrollView'", ScrollViewCanListen.class);
    target.headerBgImage = finder.findRequiredViewAsType(source, R.id.fp_header_bg, "field 'headerBgImage'", ImageView.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.fp_userIcon, "field 'userIcon'", ImageView.class);
    target.userSex = finder.findRequiredViewAsType(source, R.id.fp_userSex, "field 'userSex'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.fp_userName, "field 'userName'", TextView.class);
    target.dongTaiNum = finder.findRequiredViewAsType(source, R.id.fp_dongtai_num, "field 'dongTaiNum'", TextView.class);
    target.attentionNum = finder.findRequiredViewAsType(source, R.id.fp_attention_num, "field 'attentionNum'", TextView.class);
    target.fenSiNum = finder.findRequiredViewAsType(source, R.id.fp_fensi_num, "field 'fenSiNum'", TextView.class);
    // unReadTopic and unReadMsg are taken as plain View with no cast, so any widget type under
    // those ids is accepted.
    target.unReadTopic = finder.findRequiredView(source, R.id.fp_unRead_topic, "field 'unReadTopic'");
    target.unReadMsg = finder.findRequiredView(source, R.id.fp_unRead_msg, "field 'unReadMsg'");
    // The circle button is the one view that is both a fragment field and clickable, so it is
    // stored in target.personCircle and in personCircleView.
    view = finder.findRequiredView(source, R.id.fp_btn_person_circle, "field 'personCircle' and method 'onNeedLoginClick'");
    target.personCircle = view;
    personCircleView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so quick repeat taps are collapsed; the handler receives the clicked view and must
    // branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginClick(v);
      }
    });
    // The download row routes to onNoNeedLoginClick, as do the setting and paper setting rows that
    // follow.
    view = finder.findRequiredView(source, R.id.fp_item_download, "method 'onNoNeedLoginClick'");
    itemDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoNeedLoginClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_item_setting, "method 'onNoNeedLoginClick'");
    itemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoNeedLoginClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_item_paper_setting, "method 'onNoNeedLoginClick'");
    itemPaperSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoNeedLoginClick(v);
      }
    });
    // From here on, every clickable view routes to onNeedLoginClick, the same handler as the
    // circle button.
    view = finder.findRequiredView(source, R.id.fp_user_layout, "method 'onNeedLoginClick'");
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_dongtai_layout, "method 'onNeedLoginClick'");
    dongTaiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_attention_layout, "method 'onNeedLoginClick'");
    attentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_fensi_layout, "method 'onNeedLoginClick'");
    fenSiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_item_topic, "method 'onNeedLoginClick'");
    itemTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_item_collect, "method 'onNeedLoginClick'");
    itemCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fp_item_msg, "method 'onNeedLoginClick'");
    itemMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the call fails instead of touching views it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.headerBgImage = null;
    target.userIcon = null;
    target.userSex = null;
    target.userName = null;
    target.dongTaiNum = null;
    target.attentionNum = null;
    target.fenSiNum = null;
    target.unReadTopic = null;
    target.unReadMsg = null;
    target.personCircle = null;

    // Listeners are removed from the views themselves, so a view that outlives the fragment no
    // longer holds the anonymous listener, which captures target.
    personCircleView.setOnClickListener(null);
    personCircleView = null;
    itemDownloadView.setOnClickListener(null);
    itemDownloadView = null;
    itemSettingView.setOnClickListener(null);
    itemSettingView = null;
    itemPaperSettingView.setOnClickListener(null);
    itemPaperSettingView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    dongTaiLayoutView.setOnClickListener(null);
    dongTaiLayoutView = null;
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    fenSiLayoutView.setOnClickListener(null);
    fenSiLayoutView = null;
    itemTopicView.setOnClickListener(null);
    itemTopicView = null;
    itemCollectView.setOnClickListener(null);
    itemCollectView = null;
    itemMsgView.setOnClickListener(null);
    itemMsgView = null;

    this.target = null;
  }
}
