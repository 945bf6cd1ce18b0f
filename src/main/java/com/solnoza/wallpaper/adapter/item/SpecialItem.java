/*
 * Wraps a SpecialInfo as a row of type 12133, letting a multi-type adapter choose the layout
 * registered for that value and read the bean back.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.SpecialInfo;

public class SpecialItem extends BaseItem {
    public static final int TYPE_SPECIAL = 12133;
    SpecialInfo specialInfo;

    public SpecialItem(SpecialInfo specialInfo) {
        this.specialInfo = specialInfo;
        itemType=TYPE_SPECIAL;
    }

    public SpecialInfo getSpecialInfo() {
        return specialInfo;
    }
}
