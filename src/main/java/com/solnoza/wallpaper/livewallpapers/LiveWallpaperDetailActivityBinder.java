/*
 * Fills LiveWallpaperDetailActivity's view fields from source and sends clicks on six views (back,
 * setting, share, the collect layout, the download layout and the voice layout) to target.onClick,
 * which must tell them apart by the clicked view. The constructor binds every field in one pass;
 * if any required view is absent, the lookup throws and binding stops partway. unbind reverses the
 * work: it clears all seventeen target fields, detaches the six listeners and drops target, so a
 * second unbind throws IllegalStateException. Fields are written directly on target, so they
 * cannot be private there.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.jiujie.base.widget.RotateImageView;
import com.solnoza.wallpaper.R;

public class LiveWallpaperDetailActivityBinder<T extends LiveWallpaperDetailActivity> implements Unbinder {
  /**
   * Held until unbind so that a repeated unbind call can be detected; it is set to null at the end
   * of unbind.
   */
  protected T target;

  /**
   * Each of these six fields keeps the raw view that got a listener, only so that unbind can
   * detach it.
   */
  private View liveWallpaperBackIvView;

  private View liveWallpaperSettingIvView;

  private View liveWallpaperShareIvView;

  private View liveWallpaperCollectLlView;

  private View liveWallpaperDownloadRlView;

  private View liveWallpaperVoiceLlView;

  /**
   * target is final so the anonymous listeners below can capture it; they call the constructor
   * argument, not this.target.
   */
  public LiveWallpaperDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that need only a typed reference go through findRequiredViewAsType, which looks up and
    // casts in one call; the description string names the field in the error when the view is
    // absent.
    target.titleLyout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLyout'", RelativeLayout.class);
    target.liveWallpaperTitleTv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_title_tv, "field 'liveWallpaperTitleTv'", TextView.class);
    // The back view is fetched as a plain View first because the same object gets the listener and
    // is kept in liveWallpaperBackIvView.
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_back_iv, "field 'liveWallpaperBackIv' and method 'onClick'");
    target.liveWallpaperBackIv = finder.castView(view, R.id.activity_live_wallpaper_back_iv, "field 'liveWallpaperBackIv'", ImageView.class);
    liveWallpaperBackIvView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards the
    // clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_setting_iv, "field 'liveWallpaperSettingIv' and method 'onClick'");
    target.liveWallpaperSettingIv = finder.castView(view, R.id.activity_live_wallpaper_setting_iv, "field 'liveWallpaperSettingIv'", ImageView.class);
    liveWallpaperSettingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The play icon and the click area get no listener in this class.
    target.liveWallpaperPlayIv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_play_iv, "field 'liveWallpaperPlayIv'", ImageView.class);
    target.liveWallpaperClickRl = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_click_bg_rl, "field 'liveWallpaperClickRl'", RelativeLayout.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.liveWallpaperDefaultIv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_default_iv, "field 'liveWallpaperDefaultIv'", ImageView.class);
    target.liveWallpaperCoverBgIv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_cover_bg_iv, "field 'liveWallpaperCoverBgIv'", ImageView.class);
    target.liveWallpaperLoadingRiv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_loading_riv, "field 'liveWallpaperLoadingRiv'", RotateImageView.class);
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_share_iv, "field 'liveWallpaperShareIv' and method 'onClick'");
    target.liveWallpaperShareIv = finder.castView(view, R.id.activity_live_wallpaper_share_iv, "field 'liveWallpaperShareIv'", ImageView.class);
    liveWallpaperShareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The collect icon is bound without a listener; clicks are taken on liveWallpaperCollectLl
    // instead, so onClick receives the layout, not the icon.
    target.liveWallpaperCollectIv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_collect_iv, "field 'liveWallpaperCollectIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_collect_ll, "field 'liveWallpaperCollectLl' and method 'onClick'");
    target.liveWallpaperCollectLl = finder.castView(view, R.id.activity_live_wallpaper_collect_ll, "field 'liveWallpaperCollectLl'", LinearLayout.class);
    liveWallpaperCollectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_download_rl, "field 'liveWallpaperDownloadRl' and method 'onClick'");
    target.liveWallpaperDownloadRl = finder.castView(view, R.id.activity_live_wallpaper_download_rl, "field 'liveWallpaperDownloadRl'", RelativeLayout.class);
    liveWallpaperDownloadRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.liveWallpaperDownloadLeftTv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_download_left_tv, "field 'liveWallpaperDownloadLeftTv'", TextView.class);
    // As with collect, the listener sits on the voice layout, and liveWallpaperVoiceIv below is
    // bound only as a typed field.
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_voice_ll, "field 'liveWallpaperVoiceLl' and method 'onClick'");
    target.liveWallpaperVoiceLl = finder.castView(view, R.id.activity_live_wallpaper_voice_ll, "field 'liveWallpaperVoiceLl'", LinearLayout.class);
    liveWallpaperVoiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.liveWallpaperVoiceIv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_voice_iv, "field 'liveWallpaperVoiceIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after a previous unbind, so this guard turns a double unbind into
    // an immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any activity code that touches a bound field gets null.
    target.titleLyout = null;
    target.liveWallpaperTitleTv = null;
    target.liveWallpaperBackIv = null;
    target.liveWallpaperSettingIv = null;
    target.liveWallpaperPlayIv = null;
    target.liveWallpaperClickRl = null;
    target.videoView = null;
    target.liveWallpaperDefaultIv = null;
    target.liveWallpaperCoverBgIv = null;
    target.liveWallpaperLoadingRiv = null;
    target.liveWallpaperShareIv = null;
    target.liveWallpaperCollectIv = null;
    target.liveWallpaperCollectLl = null;
    target.liveWallpaperDownloadRl = null;
    target.liveWallpaperDownloadLeftTv = null;
    target.liveWallpaperVoiceLl = null;
    target.liveWallpaperVoiceIv = null;

    // The listeners hold the captured target, so detaching them stops later clicks from reaching
    // the activity; the view references are then dropped.
    liveWallpaperBackIvView.setOnClickListener(null);
    liveWallpaperBackIvView = null;
    liveWallpaperSettingIvView.setOnClickListener(null);
    liveWallpaperSettingIvView = null;
    liveWallpaperShareIvView.setOnClickListener(null);
    liveWallpaperShareIvView = null;
    liveWallpaperCollectLlView.setOnClickListener(null);
    liveWallpaperCollectLlView = null;
    liveWallpaperDownloadRlView.setOnClickListener(null);
    liveWallpaperDownloadRlView = null;
    liveWallpaperVoiceLlView.setOnClickListener(null);
    liveWallpaperVoiceLlView = null;

    // Clearing target last makes the guard above reject any further unbind.
    this.target = null;
  }
}
