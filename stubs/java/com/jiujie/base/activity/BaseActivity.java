/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the base Activity of the
 * app's screens. onCreate builds the page frame in code (title bar, the page from getLayoutId(),
 * a loading layer from getLoadingLayoutId(), a load-failed layer, the tag layer from
 * getTagLayoutId()) and registers the screen with EventBus when it has subscriber methods.
 * It calls no data hook itself: the app's bases call setupContent()/initData() after it.
 */
package com.jiujie.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jiujie.base.EventBusHelper;
import com.jiujie.base.PageLayout;
import com.jiujie.base.Title;

public abstract class BaseActivity extends AppCompatActivity {

    public Activity mActivity;
    public Title mTitle;
    private PageLayout pageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        pageLayout = new PageLayout(this, isShowTitle(), getCustomTitleLayoutId(), isTitleContentOverLap(),
                getLayoutId(), getLoadingLayoutId(), getTagLayoutId(), new Runnable() {
            @Override
            public void run() {
                onLoadingFailRetry();
            }
        });
        mTitle = pageLayout.getTitle();
        setContentView(pageLayout.getRoot());
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /** 页面布局，0 表示没有（由子类在代码里加入内容） */
    public abstract int getLayoutId();

    /** 加载数据 */
    public abstract void initData();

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

    /** 覆盖在内容之上的浮层布局（由 showTabLayout 显示），0 为无 */
    public int getTagLayoutId() {
        return 0;
    }

    /** 标题栏是否覆盖在内容之上（内容从顶部开始） */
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

    /** 页面内容所在的纵向布局（页面布局在其中，可继续加入视图） */
    public LinearLayout getBaseContentLayout() {
        return pageLayout.getContentLayout();
    }

    public void setLoading() {
        pageLayout.setState(PageLayout.STATE_LOADING);
    }

    public void setLoadingEnd() {
        pageLayout.setState(PageLayout.STATE_NORMAL);
    }

    public void setLoadingFail() {
        pageLayout.setState(PageLayout.STATE_FAIL);
    }

    /** 显示/隐藏 getTagLayoutId() 的浮层 */
    public void showTabLayout(boolean isShow) {
        pageLayout.showTagLayout(isShow);
    }

    public void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
