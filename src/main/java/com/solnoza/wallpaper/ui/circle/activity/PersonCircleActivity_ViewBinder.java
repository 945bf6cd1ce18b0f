/*
 * Answers ButterKnife's bind request for PersonCircleActivity by creating a PersonCircleBinding
 * from the target, finder and source, and returning it as the Unbinder.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonCircleActivity_ViewBinder implements ViewBinder<PersonCircleActivity> {
    @Override
    public Unbinder bind(Finder finder, PersonCircleActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, PersonCircleActivity target, Object source) {
        return new PersonCircleBinding<>(target, finder, source);
    }
}
