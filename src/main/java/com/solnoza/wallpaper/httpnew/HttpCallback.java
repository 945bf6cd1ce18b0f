/*
 * Holds the per-request options and the loading-dialog state that HttpRequestHelper reads, calling
 * onRequestStart before sending and onRequestEnd before onSucceed or onFail.
 */
package com.solnoza.wallpaper.httpnew;

import android.app.Activity;

import com.solnoza.wallpaper.utils.UIUtil;

/**
 * 新接口层的请求回调。HttpRequestHelper 在主线程上调用 onSucceed / onFail，每次请求只调用其中一个。
 * <p>
 * 用 (Activity, true) 构造时，请求发出时显示等待框（UIUtil.showDialog，按 Activity 计数），
 * 结果回来时在 onSucceed / onFail 之前关掉（UIUtil.hideDialog）。
 * <p>
 * setCanReadCache(true) 允许读缓存：网络请求失败时，若本机存有同一请求上次成功的返回，
 * 就把那份数据交给 onSucceed，而不是 onFail。
 */
public abstract class HttpCallback<T> {

    /**
     * Stays null with the no-arg constructor, so that form never shows a dialog.
     */
    private Activity activity;
    private boolean showLoading;
    private boolean canReadCache;
    /**
     * True only between a show and its matching hide, which keeps the two paired.
     */
    private boolean loadingShown;

    public HttpCallback() {
    }

    public HttpCallback(Activity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public abstract void onSucceed(T data);

    public abstract void onFail(String msg);

    public void setCanReadCache(boolean canReadCache) {
        this.canReadCache = canReadCache;
    }

    public boolean isCanReadCache() {
        return canReadCache;
    }

    // 请求发出前（主线程）
    void onRequestStart() {
        // A second start while a dialog is already shown for this callback does not show another
        // one.
        if (showLoading && activity != null && !loadingShown) {
            loadingShown = true;
            UIUtil.showDialog(activity);
        }
    }

    // 结果交付前（主线程）
    void onRequestEnd() {
        // Hides only a dialog this callback showed, so the per-Activity count in UIUtil stays
        // balanced.
        if (loadingShown) {
            loadingShown = false;
            UIUtil.hideDialog(activity);
        }
    }
}
