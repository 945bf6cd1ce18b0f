/*
 * Base for non-list fragments: it is registered with EventBus from onCreate until onDestroy and
 * has an empty main-thread handler for subclasses to override. Glide's memory cache is cleared on
 * pause and on destroy, mView is dropped when the view is destroyed, and activity results also go
 * to UmengHelper.
 */
package com.solnoza.wallpaper.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jiujie.base.APP;
import com.jiujie.base.fragment.BaseFragment;
import com.jiujie.base.util.glide.GlideCacheUtil;
import com.solnoza.umenglibrary.UmengHelper;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MyBaseFragment extends BaseFragment {

    private View contentView;
    private View overlayView;
    private int[] gradientColors;
    private int[] titleColors;
    private int scrollOffset;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared before unregistering from EventBus.
        GlideCacheUtil.getInstance(APP.getContext()).clearCacheMemory();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GlideCacheUtil.getInstance(APP.getContext()).clearCacheMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so the fragment keeps no reference to the destroyed view.
        mView = null;
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach UmengHelper after the inherited handling.
        UmengHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
