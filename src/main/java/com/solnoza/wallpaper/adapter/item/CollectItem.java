/*
 * Wraps a CollectInfo as a row whose type value is 1112. A multi-type adapter uses the layout
 * registered for that value to show it.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.httpnew.bean.CollectInfo;

public class CollectItem extends BaseItem {
    public static final int TYPE_COLLECT=1112;
    CollectInfo collectInfo;

    public CollectItem(CollectInfo collectInfo) {
        this.collectInfo = collectInfo;
        itemType=TYPE_COLLECT;
    }

    public CollectInfo getCollectInfo() {
        return collectInfo;
    }
}
