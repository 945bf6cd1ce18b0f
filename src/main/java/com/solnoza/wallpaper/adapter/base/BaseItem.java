/*
 * Holds an integer view type, set by subclass constructors, that multi-type list adapters read
 * through getItemType to choose each row's layout.
 */
package com.solnoza.wallpaper.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseItem implements MultiItemEntity {
    protected int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
