/*
 * Callbacks for one request: parsed data on success, a message and code on failure, and optional
 * extra info.
 */
package com.solnoza.wallpaper.api;

/**
 * @description 请求数据监听
 */
public interface OnRequestListenerInside<T> {

    void onResponse(T data);

    void onFailure(String msg, int code);

    void onExtraInfo(Object extraInfo);
}
