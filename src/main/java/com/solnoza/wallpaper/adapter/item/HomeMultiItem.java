/*
 * Wraps a HomeItemData payload with one of four view-type codes so a multi-type list adapter can
 * pick a layout per row; the type is given at construction and can be changed later through
 * setItemType.
 */
package com.solnoza.wallpaper.adapter.item;

import android.support.annotation.IntDef;

import com.dl7.recycler.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description Home多类型item实体类
 */
public final class HomeMultiItem extends MultiItemEntity {

    public static final int ITEM_HOME_WALLPAPER = 1;// 壁纸
    public static final int ITEM_HOME_AD = 1911;// 广告
    public static final int ITEM_HOME_SECTIONTITLE = 11;// 标题
    public static final int ITEM_HOME_HEAD = 2184;// 头部标题

    /**
     * SOURCE retention means this check exists only for lint, which flags any int outside these
     * four codes where the annotation is applied.
     */
    @IntDef({ITEM_HOME_WALLPAPER,ITEM_HOME_AD,ITEM_HOME_SECTIONTITLE,ITEM_HOME_HEAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeItemType {}

    private HomeItemData itemData;

    public HomeMultiItem(@HomeItemType int itemType, HomeItemData itemData) {
        super(itemType);
        this.itemData = itemData;
    }

    public HomeItemData getItemData() {
        return itemData;
    }

    @Override
    public void setItemType(@HomeItemType int itemType) {
        super.setItemType(itemType);
    }
}
