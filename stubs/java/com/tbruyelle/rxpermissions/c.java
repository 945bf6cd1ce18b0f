/*
 * Stand-in for RxPermissions (shrunk name com.tbruyelle.rxpermissions.c) on RxJava 1, which Maven
 * Central does not serve. Shrunk names kept as the app calls them: a(Activity) = getInstance,
 * c(String...) = request, d(String...) = requestEach.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;

import rx.Observable;

/**
 * Asks for runtime permissions through the activity; see PermissionRequester for how.
 */
public class c {

    private final PermissionRequester requester;

    public c(Activity activity) {
        this.requester = new PermissionRequester(activity);
    }

    public static c a(Activity activity) {
        return new c(activity);
    }

    /**
     * true once, when all of them are granted; false if any is not (request).
     */
    public Observable<Boolean> c(String... permissions) {
        return requester.request(permissions);
    }

    /**
     * One Permission per name, in the given order, then completes (requestEach).
     */
    public Observable<Permission> d(String... permissions) {
        return requester.requestEach(permissions);
    }
}
