/*
 * Connects the binding step to ResetPasswordActivity. bind delegates to createUnbinder, which
 * builds a ResetPasswordActivityUnbinder from the target and source. That unbinder does the view
 * lookups and is returned so the caller can release them later.
 */
package com.solnoza.wallpaper.ui.launch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPasswordActivity_ViewBinder implements ViewBinder<ResetPasswordActivity> {
    @Override
    public Unbinder bind(Finder finder, ResetPasswordActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * Each call creates a new unbinder, so binding twice yields two independent unbinders.
     */
    public Unbinder createUnbinder(Finder finder, ResetPasswordActivity target, Object source) {
        return new ResetPasswordActivityUnbinder<>(target, finder, source);
    }
}
