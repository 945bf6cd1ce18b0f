/*
 * Gives ButterKnife the binder for CommentAdapter's comment row holder: bind passes its holder,
 * finder and source to bindHolder, which returns a new CommentUnbinder built from those.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$ItemViewHolder_ViewBinder implements ViewBinder<CommentAdapter.ItemViewHolder> {

    public Unbinder bindHolder(Finder finder, CommentAdapter.ItemViewHolder msgId, Object source) {
        return new CommentUnbinder(msgId, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, CommentAdapter.ItemViewHolder target, Object source) {
        return this.bindHolder(finder, target, source);
    }
}
