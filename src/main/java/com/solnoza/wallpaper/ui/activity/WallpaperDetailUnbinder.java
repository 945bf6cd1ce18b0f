/*
 * Binds the views of a WallpaperDetailActivity layout into that activity's fields and routes
 * clicks on seven of them to the activity's onViewClicked. The constructor looks up each view by
 * id through the Finder and casts it to the field's type. It keeps each clickable view in a
 * private field so unbind can later detach its listener. unbind clears all twelve target fields,
 * removes the seven listeners and drops the target. A second unbind throws, so each instance can
 * be unbound only once.
 */
package com.solnoza.wallpaper.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.view.PhotoViewPager;

/**
 * Holds the target between construction and unbind, and is the only link that lets unbind reach
 * the activity's fields.
 */
public class WallpaperDetailUnbinder<T extends WallpaperDetailActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, and that null is how a repeated unbind call is detected.
   */
  protected T target;

  /**
   * Raw view kept only so unbind can remove its click listener. The six View fields below serve
   * the same purpose for the other clickable views.
   */
  private View backView;

  private View backInvisibleView;

  private View downloadView;

  private View collectionView;

  private View settingWallpaperView;

  private View commentView;

  private View shareView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class fails while binding.
   * The description strings name the field and method involved in that failure.
   */
  public WallpaperDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The assignment inside the call captures the raw view in view while the cast ImageView goes
    // to the field, so one lookup serves both.
    target.wallpagerDetailBack = finder.castView(view = finder.findRequiredView(source, R.id.wallpager_detail_back, "field 'wallpagerDetailBack' and method 'onViewClicked'"), R.id.wallpager_detail_back, "field 'wallpagerDetailBack'", ImageView.class);
    backView = view;
    // All seven click handlers call the same onViewClicked, passing the clicked view, so the
    // activity must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallpager_detail_back_invisible, "field 'wallpagerDetailBackInvisible' and method 'onViewClicked'");
    target.wallpagerDetailBackInvisible = finder.castView(view, R.id.wallpager_detail_back_invisible, "field 'wallpagerDetailBackInvisible'", ImageView.class);
    backInvisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields with no click handler are only looked up and assigned, so unbind just
    // nulls them and keeps no cached copy.
    target.wallpagerDetailTitlelayout = finder.findRequiredView(source, R.id.wallpager_detail_titlelayout, "field 'wallpagerDetailTitlelayout'");
    // findRequiredViewAsType does the lookup and the cast in one step, because no listener needs
    // the raw view.
    target.wallpagerDetailViewpager = finder.findRequiredViewAsType(source, R.id.wallpager_detail_viewpager, "field 'wallpagerDetailViewpager'", PhotoViewPager.class);
    view = finder.findRequiredView(source, R.id.wallpager_detail_download, "field 'wallpagerDetailDownload' and method 'onViewClicked'");
    target.wallpagerDetailDownload = finder.castView(view, R.id.wallpager_detail_download, "field 'wallpagerDetailDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallpager_detail_collection, "field 'wallpagerDetailCollection' and method 'onViewClicked'");
    target.wallpagerDetailCollection = finder.castView(view, R.id.wallpager_detail_collection, "field 'wallpagerDetailCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallpager_detail_settingwallpaper, "field 'wallpagerDetailSettingwallpaper' and method 'onViewClicked'");
    target.wallpagerDetailSettingwallpaper = finder.castView(view, R.id.wallpager_detail_settingwallpaper, "field 'wallpagerDetailSettingwallpaper'", TextView.class);
    settingWallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallpager_detail_comment, "field 'wallpagerDetailComment' and method 'onViewClicked'");
    target.wallpagerDetailComment = finder.castView(view, R.id.wallpager_detail_comment, "field 'wallpagerDetailComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallpager_detail_share, "field 'wallpagerDetailShare' and method 'onViewClicked'");
    target.wallpagerDetailShare = finder.castView(view, R.id.wallpager_detail_share, "field 'wallpagerDetailShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wallpagerDetailAdlayout = finder.findRequiredViewAsType(source, R.id.wallpager_detail_adlayout, "field 'wallpagerDetailAdlayout'", FrameLayout.class);
    target.wallpagerDetailBottomlayout = finder.findRequiredView(source, R.id.wallpager_detail_bottomlayout, "field 'wallpagerDetailBottomlayout'");
    target.wallpagerDetailTitle = finder.findRequiredViewAsType(source, R.id.wallpager_detail_title, "field 'wallpagerDetailTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so any later call stops here before touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.wallpagerDetailBack = null;
    target.wallpagerDetailBackInvisible = null;
    target.wallpagerDetailTitlelayout = null;
    target.wallpagerDetailViewpager = null;
    target.wallpagerDetailDownload = null;
    target.wallpagerDetailCollection = null;
    target.wallpagerDetailSettingwallpaper = null;
    target.wallpagerDetailComment = null;
    target.wallpagerDetailShare = null;
    target.wallpagerDetailAdlayout = null;
    target.wallpagerDetailBottomlayout = null;
    target.wallpagerDetailTitle = null;

    // Listeners are removed through the cached views because the target fields that pointed to the
    // same views were just cleared.
    backView.setOnClickListener(null);
    backView = null;

    backInvisibleView.setOnClickListener(null);
    backInvisibleView = null;

    downloadView.setOnClickListener(null);
    downloadView = null;

    collectionView.setOnClickListener(null);
    collectionView = null;

    settingWallpaperView.setOnClickListener(null);
    settingWallpaperView = null;

    commentView.setOnClickListener(null);
    commentView = null;

    shareView.setOnClickListener(null);
    shareView = null;

    // Cleared last so that a second unbind reaches the guard above.
    this.target = null;
  }
}
