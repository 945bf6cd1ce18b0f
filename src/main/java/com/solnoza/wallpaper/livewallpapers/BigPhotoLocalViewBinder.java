/*
 * Connects BigPhotoForLoaclActivity's view fields to the views found in source and routes clicks
 * on the back view and the set button to target.onViewClicked. The constructor does all the
 * lookups and wiring at once. unbind undoes them and can run only once; a second call throws
 * IllegalStateException. Because the fields are assigned directly on target, they cannot be
 * private in the activity, and renaming one means editing this class too.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jiujie.base.widget.JJSimpleButton;
import com.solnoza.wallpaper.R;

public class BigPhotoLocalViewBinder<T extends BigPhotoForLoaclActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; views bound without listeners need no such
   * reference.
   */
  private View bigphotoBackView;

  private View confirmSetBtnView;

  public BigPhotoLocalViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the raw View is needed to
    // attach the listener; if the view is absent, the lookup throws.
    view = finder.findRequiredView(source, R.id.bigphoto_back, "field 'bigphotoBack' and method 'onViewClicked'");
    target.bigphotoBack = finder.castView(view, R.id.bigphoto_back, "field 'bigphotoBack'", ImageView.class);
    bigphotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bigphotoTitle = finder.findRequiredViewAsType(source, R.id.bigphoto_title, "field 'bigphotoTitle'", TextView.class);
    target.bigphotoDelet = finder.findRequiredViewAsType(source, R.id.bigphoto_delet, "field 'bigphotoDelet'", ImageView.class);
    target.bigphotoTitlelayout = finder.findRequiredViewAsType(source, R.id.bigphoto_titlelayout, "field 'bigphotoTitlelayout'", LinearLayout.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    view = finder.findRequiredView(source, R.id.local_wallpager_big_pic_set_btn, "field 'confirmSetBtn' and method 'onViewClicked'");
    target.confirmSetBtn = finder.castView(view, R.id.local_wallpager_big_pic_set_btn, "field 'confirmSetBtn'", JJSimpleButton.class);
    confirmSetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigphotoBack = null;
    target.bigphotoTitle = null;
    target.bigphotoDelet = null;
    target.bigphotoTitlelayout = null;
    target.banner = null;
    target.confirmSetBtn = null;

    // The listeners capture target directly, so they must be removed here or a later click would
    // still reach the activity after unbind.
    bigphotoBackView.setOnClickListener(null);
    bigphotoBackView = null;
    confirmSetBtnView.setOnClickListener(null);
    confirmSetBtnView = null;

    this.target = null;
  }
}
