/*
 * Connects the binding step to UserRuleActivity. bind forwards to createUnbinder, which builds a
 * UserRuleActivityUnbinder for the target and source and returns it so the WebView binding can be
 * released later.
 */
package com.solnoza.wallpaper.ui.launch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserRuleActivity_ViewBinder implements ViewBinder<UserRuleActivity> {
    @Override
    public Unbinder bind(Finder finder, UserRuleActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * A new unbinder is created for each bind call.
     */
    public Unbinder createUnbinder(Finder finder, UserRuleActivity target, Object source) {
        return new UserRuleActivityUnbinder<>(target, finder, source);
    }
}
