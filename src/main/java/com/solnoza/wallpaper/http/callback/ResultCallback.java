/*
 * Two-method result contract; T is the data passed to onSuccess.
 */
package com.solnoza.wallpaper.http.callback;

/**
 * 请求结果回调（WallpaperApi、登录）。结果在主线程交付，每次请求只调用其中一个方法。
 * code：服务器或第三方给出的错误码，接口请求失败时为 0。
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
