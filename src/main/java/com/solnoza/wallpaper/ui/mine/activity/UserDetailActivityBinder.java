/*
 * Binds the profile screen's views to a UserDetailActivity. The constructor fills eight view
 * fields and attaches listeners to seven rows: avatar, nickname, gender, age, signature,
 * bind-phone and modify-password. Every listener calls target.onViewClicked, which then switches
 * on the view id. The password row is both an activity field and a click source. Each clickable
 * row is kept in a private field so that unbind can remove its listener. unbind clears the fields
 * and the listeners and works only once.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

// Generated code from Butter Knife. Do not modify!
public class UserDetailActivityBinder<T extends UserDetailActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a second unbind detects that and throws.
   */
  protected T target;

  /**
   * These seven fields exist only so unbind can reach the clickable rows again.
   */
  private View modifyPasswordView;

  private View avatarView;

  private View nicknameView;

  private View genderView;

  private View ageView;

  private View signatureView;

  private View bindPhoneView;

  public UserDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or holds a view of another type, so every one of
    // these views must be in the layout.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvSignature = finder.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // This row is looked up once as a plain View, because the activity toggles its visibility and
    // also handles its clicks.
    view = finder.findRequiredView(source, R.id.fl_modify_password, "field 'flModifyPassword' and method 'onViewClicked'");
    target.flModifyPassword = view;
    modifyPasswordView = view;
    // The debouncing listener ignores a repeat tap that comes before the first is handled, so one
    // tap cannot start two editors or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvBindPhone and tvAccount are filled here, before showUserInfo runs in setupContent, and
    // that method reads both.
    target.tvBindPhone = finder.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.tvAccount = finder.findRequiredViewAsType(source, R.id.ud_account, "field 'tvAccount'", TextView.class);
    // The rows from here on are only click sources, with no activity field.
    view = finder.findRequiredView(source, R.id.fl_avatar, "method 'onViewClicked'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_nickname, "method 'onViewClicked'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_gender, "method 'onViewClicked'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_age, "method 'onViewClicked'");
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_signature, "method 'onViewClicked'");
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_bind_phone, "method 'onViewClicked'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight activity fields are set to null, so the activity keeps no views after unbinding.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvSignature = null;
    target.flModifyPassword = null;
    target.tvBindPhone = null;
    target.tvAccount = null;

    // Removing each listener stops the view from holding the activity through the anonymous
    // listener.
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;

    // The target is cleared last; the steps above still need it.
    this.target = null;
  }
}
