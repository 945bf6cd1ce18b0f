/*
 * Binds four text views of a settings screen to the target's fields and sends taps on each of them
 * to the target's single onClick, which must tell them apart by the clicked view. The constructor
 * keeps its own reference to every view, so unbind can detach the click listeners after the
 * target's fields are nulled. unbind must run at most once; afterwards target is null and a
 * further call throws.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class PaperSettingActivityBinding<T extends PaperSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so its listener can still be removed in unbind.
   */
  private View voiceView;

  private View localBizhiView;

  private View liveWallpagerView;

  private View liveWallpagerResetView;

  public PaperSettingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The same local variable is reused for each lookup, so each view is stored in its own field
    // before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.paper_setting_voice_tv, "field 'paperSettingVoiceTv' and method 'onClick'");
    target.paperSettingVoiceTv = finder.castView(view, R.id.paper_setting_voice_tv, "field 'paperSettingVoiceTv'", TextView.class);
    voiceView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.paper_setting_local_bizhi_tv, "field 'paperSettingLocalBizhiTv' and method 'onClick'");
    target.paperSettingLocalBizhiTv = finder.castView(view, R.id.paper_setting_local_bizhi_tv, "field 'paperSettingLocalBizhiTv'", TextView.class);
    localBizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.paper_setting_local_livewallpager_tv, "field 'paperSettingLiveWallpagerTv' and method 'onClick'");
    target.paperSettingLiveWallpagerTv = finder.castView(view, R.id.paper_setting_local_livewallpager_tv, "field 'paperSettingLiveWallpagerTv'", TextView.class);
    liveWallpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.paper_setting_local_livewallpager_reset_tv, "field 'paperSettingLiveWallpagerResetTv' and method 'onClick'");
    target.paperSettingLiveWallpagerResetTv = finder.castView(view, R.id.paper_setting_local_livewallpager_reset_tv, "field 'paperSettingLiveWallpagerResetTv'", TextView.class);
    liveWallpagerResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paperSettingVoiceTv = null;
    target.paperSettingLocalBizhiTv = null;
    target.paperSettingLiveWallpagerTv = null;
    target.paperSettingLiveWallpagerResetTv = null;

    // Listeners are cleared before the references are dropped, because each listener holds the
    // target and would keep it reachable through the view.
    voiceView.setOnClickListener(null);
    voiceView = null;
    localBizhiView.setOnClickListener(null);
    localBizhiView = null;
    liveWallpagerView.setOnClickListener(null);
    liveWallpagerView = null;
    liveWallpagerResetView.setOnClickListener(null);
    liveWallpagerResetView = null;

    this.target = null;
  }
}
