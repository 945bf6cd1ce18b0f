/*
 * Connects the binding step to UserDataEditActivity. bind forwards to createUnbinder, which
 * creates a UserDataEditActivityUnbinder for the target and source and returns it so the bindings
 * can be released later.
 */
package com.solnoza.wallpaper.ui.launch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDataEditActivity_ViewBinder implements ViewBinder<UserDataEditActivity> {
    @Override
    public Unbinder bind(Finder finder, UserDataEditActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * A fresh unbinder is built on every call, with no caching between binds.
     */
    public Unbinder createUnbinder(Finder finder, UserDataEditActivity target, Object source) {
        return new UserDataEditActivityUnbinder<>(target, finder, source);
    }
}
