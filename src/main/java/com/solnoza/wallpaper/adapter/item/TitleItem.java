/*
 * Holds a title string as a row of type 112. TYPE_TITLE_ALT (113) is declared, but the constructor
 * never assigns it.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;

public class TitleItem extends BaseItem {
    public static final int TYPE_TITLE = 112;
    public static final int TYPE_TITLE_ALT = 113;

    String title;
    public TitleItem(String title) {
        this.title=title;
        itemType=TYPE_TITLE;
    }

    public String getTitle() {
        return title;
    }
}
