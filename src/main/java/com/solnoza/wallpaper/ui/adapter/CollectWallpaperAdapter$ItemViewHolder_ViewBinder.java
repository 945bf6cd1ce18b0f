/*
 * Gives ButterKnife the binder for CollectWallpaperAdapter's row holder: bind passes its holder,
 * finder and source straight on to bindHolder, which returns a new CollectWallpaperUnbinder built
 * from those three values.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectWallpaperAdapter$ItemViewHolder_ViewBinder implements ViewBinder<CollectWallpaperAdapter.ItemViewHolder> {

    public Unbinder bindHolder(Finder finder, CollectWallpaperAdapter.ItemViewHolder msgId, Object source) {
        return new CollectWallpaperUnbinder(msgId, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, CollectWallpaperAdapter.ItemViewHolder target, Object source) {
        return this.bindHolder(finder, target, source);
    }
}
