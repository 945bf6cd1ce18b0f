/*
 * Gives ButterKnife the binder for CollectVideoAdapter's row holder: bind passes its holder,
 * finder and source straight to bindHolder, which returns a new CollectVideoUnbinder built from
 * those three values.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectVideoAdapter$ItemViewHolder_ViewBinder implements ViewBinder<CollectVideoAdapter.ItemViewHolder> {

    public Unbinder bindHolder(Finder finder, CollectVideoAdapter.ItemViewHolder msgId, Object source) {
        return new CollectVideoUnbinder(msgId, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, CollectVideoAdapter.ItemViewHolder target, Object source) {
        return this.bindHolder(finder, target, source);
    }
}
