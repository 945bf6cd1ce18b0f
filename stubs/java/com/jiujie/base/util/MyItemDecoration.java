/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: equal spacing between the
 * cells of a grid (or list). Positions marked with addForceNoSpacingPosition (e.g. a header) get no
 * spacing and are not counted as cells.
 */
package com.jiujie.base.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;
    private final boolean includeEdge;
    private final List<Integer> forceNoSpacingPositions = new ArrayList<>();

    /**
     * @param space       间距（px）
     * @param spanCount   列数
     * @param includeEdge 四周边缘是否也留间距
     */
    public MyItemDecoration(int space, int spanCount, boolean includeEdge) {
        this.space = space;
        this.spanCount = spanCount < 1 ? 1 : spanCount;
        this.includeEdge = includeEdge;
    }

    public void addForceNoSpacingPosition(int position) {
        if (!forceNoSpacingPositions.contains(position)) {
            forceNoSpacingPositions.add(position);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || forceNoSpacingPositions.contains(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int skipped = 0;
        for (int p : forceNoSpacingPositions) {
            if (p < position) {
                skipped++;
            }
        }
        int index = position - skipped;
        int column = index % spanCount;
        if (includeEdge) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (index < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (index >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
