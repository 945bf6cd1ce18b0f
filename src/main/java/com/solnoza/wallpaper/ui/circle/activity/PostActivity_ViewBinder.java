/*
 * Answers ButterKnife's bind request for PostActivity by creating a PostBinding from the target,
 * finder and source, and returning it as the Unbinder.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostActivity_ViewBinder implements ViewBinder<PostActivity> {
    @Override
    public Unbinder bind(Finder finder, PostActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, PostActivity target, Object source) {
        return new PostBinding<>(target, finder, source);
    }
}
