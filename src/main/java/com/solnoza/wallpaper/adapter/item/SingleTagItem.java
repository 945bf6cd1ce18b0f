/*
 * Wraps a SingleTagInfo as a row of type 11121, so a multi-type adapter can bind it with the
 * layout registered for that value.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.SingleTagInfo;

public class SingleTagItem extends BaseItem {
    public static final int TYPE_SINGLE_TAG = 11121;
    SingleTagInfo singleTag;

    public SingleTagItem(SingleTagInfo singleTag) {
        this.singleTag = singleTag;
        itemType = TYPE_SINGLE_TAG;
    }

    public SingleTagInfo getSingleTag() {
        return singleTag;
    }
}
