/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: spacing between the items
 * of a horizontal list.
 */
package com.jiujie.base.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyItemHDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    /**
     * @param space       间距（px）
     * @param includeEdge 第一项左边和最后一项右边是否也留间距
     */
    public MyItemHDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        if (includeEdge) {
            outRect.left = position == 0 ? space : space / 2;
            outRect.right = position == count - 1 ? space : space / 2;
        } else {
            outRect.left = position == 0 ? 0 : space / 2;
            outRect.right = position == count - 1 ? 0 : space / 2;
        }
    }
}
