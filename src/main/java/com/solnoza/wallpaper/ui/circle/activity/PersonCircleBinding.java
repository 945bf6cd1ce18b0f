/*
 * Fills a PersonCircleActivity's profile fields with views from its layout and sends clicks from
 * six views to the activity's single onClick(View), then clears all of it in unbind. Three views
 * (headerBg, btnWrite, btnAttention) are both activity fields and click sources, three more are
 * bound by id only for their clicks, and the rest are plain fields. Because every click reaches
 * one method, the activity has to tell the sources apart by the view it receives. The constructor
 * must run first and unbind once; calling unbind again throws.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class PersonCircleBinding<T extends PersonCircleActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to every clickable view, independent of the activity's fields, so unbind
   * can still detach listeners after it has nulled those fields.
   */
  private View headerBgView;
  private View btnWriteView;
  private View btnAttentionView;
  private View dynamicView;
  private View followView;
  private View fansView;

  /**
   * target is final because each anonymous listener below captures it.
   */
  public PersonCircleBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Looked up once as a plain View and then cast, so one object serves as the ImageView field
    // and as the click source; the description names both uses for the failure message.
    View headerBg = finder.findRequiredView(source, R.id.hpc_header_bg, "field 'headerBgImage' and method 'onClick'");
    target.headerBgImage = finder.castView(headerBg, R.id.hpc_header_bg, "field 'headerBgImage'", ImageView.class);
    headerBgView = headerBg;
    headerBg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.userIcon = finder.findRequiredViewAsType(source, R.id.hpc_userIcon, "field 'userIcon'", ImageView.class);
    target.userSex = finder.findRequiredViewAsType(source, R.id.hpc_userSex, "field 'userSex'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.hpc_userName, "field 'userName'", TextView.class);
    target.userIDTv = finder.findRequiredViewAsType(source, R.id.hpc_userID, "field 'userIDTv'", TextView.class);
    target.desc = finder.findRequiredViewAsType(source, R.id.hpc_desc, "field 'desc'", TextView.class);
    target.dataNum = finder.findRequiredViewAsType(source, R.id.hpc_data_num, "field 'dataNum'", TextView.class);
    target.attentionNum = finder.findRequiredViewAsType(source, R.id.hpc_attention_num, "field 'attentionNum'", TextView.class);
    target.fenSiNum = finder.findRequiredViewAsType(source, R.id.hpc_fensi_num, "field 'fenSiNum'", TextView.class);
    target.photoNum = finder.findRequiredViewAsType(source, R.id.hpc_photo_num, "field 'photoNum'", TextView.class);
    // Stored uncast as a View, so the activity's btnWrite field takes whatever view type the
    // layout has for this id.
    View btnWrite = finder.findRequiredView(source, R.id.hpc_btn_write, "field 'btnWrite' and method 'onClick'");
    target.btnWrite = btnWrite;
    btnWriteView = btnWrite;
    btnWrite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Same single lookup plus cast as the header background, here checked against TextView.
    View btnAttention = finder.findRequiredView(source, R.id.hpc_btn_attention, "field 'btnAttention' and method 'onClick'");
    target.btnAttention = finder.castView(btnAttention, R.id.hpc_btn_attention, "field 'btnAttention'", TextView.class);
    btnAttentionView = btnAttention;
    btnAttention.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tag = finder.findRequiredViewAsType(source, R.id.hpc_tag, "field 'tag'", TextView.class);
    // Bound only for its click: the activity has no field for this view, so the private reference
    // is the only handle unbind has on it.
    dynamicView = finder.findRequiredView(source, R.id.hpc_item_dongtai, "method 'onClick'");
    dynamicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    followView = finder.findRequiredView(source, R.id.hpc_item_guanzhu, "method 'onClick'");
    followView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    fansView = finder.findRequiredView(source, R.id.hpc_item_fensi, "method 'onClick'");
    fansView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than with a NullPointerException on the view references
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerBgImage = null;
    target.userIcon = null;
    target.userSex = null;
    target.userName = null;
    target.userIDTv = null;
    target.desc = null;
    target.dataNum = null;
    target.attentionNum = null;
    target.fenSiNum = null;
    target.photoNum = null;
    target.btnWrite = null;
    target.btnAttention = null;
    target.tag = null;

    // Each listener holds target, so removing it cuts the path from a still-living view back to
    // the activity; the reference is then dropped.
    headerBgView.setOnClickListener(null);
    headerBgView = null;
    btnWriteView.setOnClickListener(null);
    btnWriteView = null;
    btnAttentionView.setOnClickListener(null);
    btnAttentionView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;

    this.target = null;
  }
}
