/*
 * Binds UpgradeAppDialog's views and click handler to a view tree, and releases them again. The
 * constructor looks up each required view by id in source through the Finder and stores it in the
 * target's fields. It also routes the upgrade button's clicks through a DebouncingOnClickListener
 * to onViewClicked. unbind reverses this, once.
 */
package com.solnoza.wallpaper.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.solnoza.wallpaper.R;

public class UpgradeAppDialogUnbinder<T extends UpgradeAppDialog> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the click listener after the target's field has been cleared.
   */
  private View upgradeBtnView;

  public UpgradeAppDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.upgradeContent = finder.findRequiredViewAsType(source, R.id.upgrade_content, "field 'upgradeContent'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.upgrade_upgradebtn, "field 'upgradeUpgradebtn' and method 'onViewClicked'");
    target.upgradeUpgradebtn = finder.castView(view, R.id.upgrade_upgradebtn, "field 'upgradeUpgradebtn'", TextView.class);
    upgradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.upgradeProgressBar = finder.findRequiredViewAsType(source, R.id.upgrade_progress_bar, "field 'upgradeProgressBar'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.upgradeContent = null;
    target.upgradeUpgradebtn = null;
    target.upgradeProgressBar = null;

    upgradeBtnView.setOnClickListener(null);
    upgradeBtnView = null;

    this.target = null;
  }
}
