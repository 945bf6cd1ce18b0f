/*
 * Inflates and binds the subclass layout, runs the setup hooks each time a view is created, and
 * stays registered with the default EventBus from onCreate to onDestroy. viewCreated is true only
 * between onViewCreated and onDestroyView, and dataLoaded holds the last value given to
 * setUserVisibleHint.
 */
package com.solnoza.wallpaper.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnoza.wallpaper.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载 Fragment 基类：创建视图后依次调用 initView、initData、initListener
 */
public abstract class BaseFragment extends Fragment {

    protected String tag = getClass().getSimpleName();
    // 当前是否对用户可见
    protected boolean dataLoaded;
    // 是否还需要首次加载数据
    protected boolean lazyLoadEnabled = true;
    // 视图是否已初始化
    protected boolean viewCreated;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a class with no @Subscribe method; onEventMessage gives every subclass
        // one, so registration works even when a subclass subscribes to nothing.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
        // Set after the hooks, so code run from them still sees false.
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dataLoaded = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Bindings are released with the view, since the fragment itself may outlive it and create
        // a new one.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }
}
