/*
 * Wires the local wallpaper preview screen. The constructor finds the video view and four other
 * views in the source and casts them into the activity's fields. Clicks on the back, sound and
 * confirm views all go to the activity's one onClick(View) method. The three clicked views are
 * also kept in private fields so unbind can detach their listeners after it has nulled the
 * activity's fields, and a second unbind throws.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.jiujie.base.widget.JJSimpleButton;
import com.solnoza.wallpaper.R;

public class LocalWallpaperBigPicActivity_ViewBinding<T extends LocalWallpaperBigPicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's field because unbind nulls that field before it removes the
   * listener from this view.
   */
  private View loacalWallpagerBigPicBackIvView;

  private View loacalWallpagerBigPicSoundIvView;

  private View loacalWallpagerBigPicConfirmBtnView;

  public LocalWallpaperBigPicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the plain
    // View for the listener and the private field.
    view = finder.findRequiredView(source, R.id.local_wallpager_big_pic_back_iv, "field 'loacalWallpagerBigPicBackIv' and method 'onClick'");
    target.loacalWallpagerBigPicBackIv = finder.castView(view, R.id.local_wallpager_big_pic_back_iv, "field 'loacalWallpagerBigPicBackIv'", ImageView.class);
    loacalWallpagerBigPicBackIvView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come in quick succession, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loacalWallpagerBigPicIv = finder.findRequiredViewAsType(source, R.id.local_wallpager_big_pic_iv, "field 'loacalWallpagerBigPicIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.local_wallpager_big_pic_sound_iv, "field 'loacalWallpagerBigPicSoundIv' and method 'onClick'");
    target.loacalWallpagerBigPicSoundIv = finder.castView(view, R.id.local_wallpager_big_pic_sound_iv, "field 'loacalWallpagerBigPicSoundIv'", ImageView.class);
    loacalWallpagerBigPicSoundIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.local_wallpager_big_pic_confirm_btn, "field 'loacalWallpagerBigPicConfirmBtn' and method 'onClick'");
    target.loacalWallpagerBigPicConfirmBtn = finder.castView(view, R.id.local_wallpager_big_pic_confirm_btn, "field 'loacalWallpagerBigPicConfirmBtn'", JJSimpleButton.class);
    loacalWallpagerBigPicConfirmBtnView = view;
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

    target.videoView = null;
    target.loacalWallpagerBigPicBackIv = null;
    target.loacalWallpagerBigPicIv = null;
    target.loacalWallpagerBigPicSoundIv = null;
    target.loacalWallpagerBigPicConfirmBtn = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity as target,
    // from the views.
    loacalWallpagerBigPicBackIvView.setOnClickListener(null);
    loacalWallpagerBigPicBackIvView = null;
    loacalWallpagerBigPicSoundIvView.setOnClickListener(null);
    loacalWallpagerBigPicSoundIvView = null;
    loacalWallpagerBigPicConfirmBtnView.setOnClickListener(null);
    loacalWallpagerBigPicConfirmBtnView = null;

    this.target = null;
  }
}
