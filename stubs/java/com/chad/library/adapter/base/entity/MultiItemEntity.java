/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which Maven
 * Central does not serve: the row contract of BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

/**
 * A row that tells BaseMultiItemQuickAdapter which of its registered layouts it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
