/*
 * Wraps a ClassifyInfo from the httpnew bean package as a row of type 112, so a multi-type adapter
 * can pick its layout and read the bean back.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;

public class ClassifyItem extends BaseItem {
    public static final int TYPE_CLASSIFY=112;
    ClassifyInfo classifyInfo;

    public ClassifyItem(ClassifyInfo classifyInfo) {
        this.classifyInfo = classifyInfo;
        itemType=TYPE_CLASSIFY;
    }

    public ClassifyInfo getClassifyInfo() {
        return classifyInfo;
    }
}
