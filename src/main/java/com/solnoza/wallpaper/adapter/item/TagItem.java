/*
 * Wraps one TagInfo.PiclistBean as a list row of type 1112.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.TagInfo;

public class TagItem extends BaseItem {
    public static final int TYPE_TAG = 1112;
    TagInfo.PiclistBean piclistBean;
    public TagItem(TagInfo.PiclistBean piclistBean) {
        this.piclistBean=piclistBean;
        itemType=TYPE_TAG;
    }

    public TagInfo.PiclistBean getPiclistBean() {
        return piclistBean;
    }

    /**
     * Only delegates to BaseItem, so it returns the 1112 set by the constructor.
     */
    @Override
    public int getItemType() {
        return super.getItemType();
    }
}
