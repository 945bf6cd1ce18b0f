/*
 * Gives ButterKnife the binder for CirclePhotoAdapter's row holder: bind passes its holder, finder
 * and source straight to bindHolder, which returns a new CirclePhotoUnbinder built from those
 * three values.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CirclePhotoAdapter$ItemViewHolder_ViewBinder implements ViewBinder<CirclePhotoAdapter.ItemViewHolder> {

    public Unbinder bindHolder(Finder finder, CirclePhotoAdapter.ItemViewHolder msgId, Object source) {
        return new CirclePhotoUnbinder(msgId, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, CirclePhotoAdapter.ItemViewHolder target, Object source) {
        return this.bindHolder(finder, target, source);
    }
}
