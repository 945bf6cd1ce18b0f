/*
 * Wraps a ClassifyDetailInfo as a row of type 112. Adapters branch on this type, so 112 only needs
 * to differ from the other row types mixed into the same adapter.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.ClassifyDetailInfo;

public class ClassifyDetailItem extends BaseItem {
    public static final int TYPE_CLASSIFY_DETAIL = 112;
    ClassifyDetailInfo classifyDetail;
    public ClassifyDetailItem(ClassifyDetailInfo classifyDetailInfo){
        this.classifyDetail=classifyDetailInfo;
        itemType = TYPE_CLASSIFY_DETAIL;
    }

    public ClassifyDetailInfo getClassifyDetail() {
        return classifyDetail;
    }
}
