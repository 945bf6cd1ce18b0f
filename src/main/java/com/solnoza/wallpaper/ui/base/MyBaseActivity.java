/*
 * Base for non-list activities: onCreate sets up the status bar, then calls setupContent and
 * initData in that order. Glide's memory cache is cleared on every pause and on destroy, the
 * dialog is hidden before finish, and activity results also go to UmengHelper.
 */
package com.solnoza.wallpaper.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.jiujie.base.APP;
import com.jiujie.base.activity.BaseActivity;
import com.jiujie.base.util.glide.GlideCacheUtil;
import com.solnoza.umenglibrary.UmengHelper;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.utils.UIUtil;

public abstract class MyBaseActivity extends BaseActivity {

    /**
     * Public so subclasses can change the bar; released in onDestroy.
     */
    public ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        immersionBar = ImmersionBar.with(this);
        immersionBar.c(false).b(true).init();
        setupContent();
        initData();
    }

    @Override
    public void finish() {
        // Runs before super.finish(), while mActivity is still usable.
        UIUtil.hideDialog(mActivity, true);
        super.finish();
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The memory cache empties each time the activity is paused, not only when it is
        // destroyed.
        GlideCacheUtil.getInstance(APP.getContext()).clearCacheMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        GlideCacheUtil.getInstance(APP.getContext()).clearCacheMemory();
    }

    protected abstract void setupContent();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmengHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
