/*
 * Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout), which Maven Central does not
 * serve: the data behind a TagFlowLayout. The shrunk name c() (notifyDataChanged) is kept as the
 * app calls it.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one view per item; the layout asks again for all views after c().
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private TagFlowLayout observer;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * Marks the tags at these positions selected (their views get the selected state); other
     * tags are unselected.
     */
    public void setSelectedList(int... positions) {
        selectedPositions.clear();
        for (int position : positions) {
            selectedPositions.add(position);
        }
        c();
    }

    boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    /**
     * The data changed: the layout rebuilds its tag views (notifyDataChanged).
     */
    public void c() {
        if (observer != null) {
            observer.onChanged();
        }
    }

    void setObserver(TagFlowLayout observer) {
        this.observer = observer;
    }
}
