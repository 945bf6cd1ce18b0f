/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base (jk: generic listener).
 */
package com.jiujie.base.jk;

public interface OnListener<T> {
    void onListen(T t);
}
