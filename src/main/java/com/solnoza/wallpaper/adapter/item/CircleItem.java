/*
 * Wraps one CircleInfo as a list row of type TYPE_CIRCLE (112). TYPE_CIRCLE_STATE (113) is
 * declared here, but the constructor never assigns it.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.CircleInfo;

public class CircleItem extends BaseItem {
    public static final int TYPE_CIRCLE = 112;
    public static final int TYPE_CIRCLE_STATE = 113;
    CircleInfo circleInfo;

    public CircleItem(CircleInfo circleInfo) {
        this.circleInfo = circleInfo;
        itemType = TYPE_CIRCLE;
    }

    public CircleInfo getCircleInfo() {
        return circleInfo;
    }
}
