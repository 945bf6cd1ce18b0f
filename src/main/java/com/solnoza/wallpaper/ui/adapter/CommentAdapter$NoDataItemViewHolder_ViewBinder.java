/*
 * Gives ButterKnife the binder for CommentAdapter's NoDataItemViewHolder: bind passes its holder,
 * finder and source straight to bindHolder, which returns a new CommentNoDataUnbinder built from
 * those three values.
 */
package com.solnoza.wallpaper.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$NoDataItemViewHolder_ViewBinder implements ViewBinder<CommentAdapter.NoDataItemViewHolder> {

    public Unbinder bindHolder(Finder finder, CommentAdapter.NoDataItemViewHolder msgId, Object source) {
        return new CommentNoDataUnbinder(msgId, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, CommentAdapter.NoDataItemViewHolder target, Object source) {
        return this.bindHolder(finder, target, source);
    }
}
