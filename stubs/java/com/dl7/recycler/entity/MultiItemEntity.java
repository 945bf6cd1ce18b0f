/*
 * Stand-in for Rukey7's RecyclerView helper row type (com.dl7.recycler.entity.MultiItemEntity),
 * which Maven Central does not serve: a row that carries its item type.
 */
package com.dl7.recycler.entity;

/**
 * Base of multi-type rows; the type picks the row's layout.
 */
public class MultiItemEntity {

    private int itemType;

    public MultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
