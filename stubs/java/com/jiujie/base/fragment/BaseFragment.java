/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the base support
 * Fragment of the app's tabs and pages. onCreate registers it with EventBus when it has subscriber
 * methods; onCreateView builds the page frame in code (title bar, the page from getLayoutId(), a
 * loading layer from getLoadingLayoutId(), a load-failed layer) into mView, then calls
 * initView(), initUI() and initData().
 */
package com.jiujie.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jiujie.base.EventBusHelper;
import com.jiujie.base.PageLayout;
import com.jiujie.base.Title;

public abstract class BaseFragment extends Fragment {

    public Activity mActivity;
    public View mView;
    public Title mTitle;
    private PageLayout pageLayout;
    /** 视图创建前设置的加载状态，创建后应用 */
    private int pageState = PageLayout.STATE_NORMAL;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = getActivity();
        }
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            // 视图仍在（未销毁），重新挂到新的容器上
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            return mView;
        }
        pageLayout = new PageLayout(mActivity, isShowTitle(), getCustomTitleLayoutId(), isTitleContentOverLap(),
                getLayoutId(), getLoadingLayoutId(), 0, new Runnable() {
            @Override
            public void run() {
                onLoadingFailRetry();
            }
        });
        mTitle = pageLayout.getTitle();
        mView = pageLayout.getRoot();
        pageLayout.setState(pageState);
        initView();
        initUI();
        initData();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /** 页面布局，0 表示没有（由子类在代码里加入内容） */
    public abstract int getLayoutId();

    /** 视图创建后初始化界面（mView 已有） */
    protected abstract void initUI();

    /** 加载数据 */
    public abstract void initData();

    /** 基类视图初始化，在 initUI 之前 */
    protected void initView() {
    }

    public boolean isShowTitle() {
        return true;
    }

    /** 自定义标题布局，0 为默认标题栏 */
    public int getCustomTitleLayoutId() {
        return 0;
    }

    /** 加载中布局，0 为默认的进度圈 */
    public int getLoadingLayoutId() {
        return 0;
    }

    /** 标题栏是否覆盖在内容之上 */
    public boolean isTitleContentOverLap() {
        return false;
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * 加载失败后点击重试：重新显示加载中并重新加载数据
     */
    protected void onLoadingFailRetry() {
        setLoading();
        initData();
    }

    /** 页面内容所在的纵向布局（视图创建后才有） */
    public LinearLayout getBaseContentLayout() {
        return pageLayout != null ? pageLayout.getContentLayout() : null;
    }

    public void setLoading() {
        setPageState(PageLayout.STATE_LOADING);
    }

    public void setLoadingEnd() {
        setPageState(PageLayout.STATE_NORMAL);
    }

    public void setLoadingFail() {
        setPageState(PageLayout.STATE_FAIL);
    }

    private void setPageState(int state) {
        pageState = state;
        if (pageLayout != null) {
            pageLayout.setState(state);
        }
    }
}
