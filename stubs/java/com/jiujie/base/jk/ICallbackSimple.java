/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base (jk: a one-result callback).
 */
package com.jiujie.base.jk;

public interface ICallbackSimple<T> {
    void onSucceed(T result);
}
