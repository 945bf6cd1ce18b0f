/*
 * Wraps a SelectedImageInfo as a row of type 112121. A multi-type adapter matches that value to
 * pick the row's layout, then reads the bean back through the getter.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.SelectedImageInfo;

public class SelectedImageItem extends BaseItem {
    public static final int TYPE_SELECTED_IMAGE=112121;
    SelectedImageInfo selectedImageInfo;

    public SelectedImageItem(SelectedImageInfo selectedImageInfo) {
        this.selectedImageInfo = selectedImageInfo;
        itemType=TYPE_SELECTED_IMAGE;
    }

    public SelectedImageInfo getSelectedImageInfo() {
        return selectedImageInfo;
    }
}
