/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions) on RxJava 1, which Maven Central does
 * not serve. Shrunk names kept as the app calls them: a(Context) = getInstance,
 * d(String...) = requestEach.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;

import rx.Observable;

/**
 * Asks for runtime permissions; see PermissionRequester for how.
 */
public class RxPermissions {

    private final PermissionRequester requester;

    private RxPermissions(Context context) {
        this.requester = new PermissionRequester(context);
    }

    /**
     * An instance for the context; it can ask the user only when the context is an activity.
     */
    public static RxPermissions a(Context context) {
        return new RxPermissions(context);
    }

    /**
     * One Permission per name, in the given order, then completes (requestEach).
     */
    public Observable<Permission> d(String... permissions) {
        return requester.requestEach(permissions);
    }
}
