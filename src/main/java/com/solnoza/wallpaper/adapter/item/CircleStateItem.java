/*
 * Circle row model with two forms. The CircleInfo constructor makes a content row of type 112. The
 * no-argument constructor makes a state row of type 113, and for that row getCircleInfo returns
 * null.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.CircleInfo;

public class CircleStateItem extends BaseItem {
    public static final int TYPE_CIRCLE_ITEM = 112;
    public static final int TYPE_CIRCLE_STATE = 113;
    CircleInfo circleInfo;

    public CircleStateItem(CircleInfo circleInfo) {
        this.circleInfo = circleInfo;
        itemType = TYPE_CIRCLE_ITEM;
    }

    public CircleStateItem() {
        itemType = TYPE_CIRCLE_STATE;
    }

    public CircleInfo getCircleInfo() {
        return circleInfo;
    }
}
