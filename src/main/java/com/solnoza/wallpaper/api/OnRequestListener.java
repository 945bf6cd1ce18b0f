/*
 * Listener base whose onExtraInfo does nothing, so subclasses only need to implement onResponse
 * and onFailure.
 */
package com.solnoza.wallpaper.api;

/**
 * @description 请求数据监听
 */
public abstract class OnRequestListener<T> implements OnRequestListenerInside<T> {


    @Override
    public void onExtraInfo(Object extraInfo) {
        // 可能会返回extra额外信息
        // 是否回调主线程需要实现者自行处理
    }
}
