/*
 * Wraps one SpecialDetailInfo.ListBean, the nested bean rather than the outer SpecialDetailInfo,
 * as a row of type 121311 for a multi-type adapter.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.SpecialDetailInfo;

public class SpecialDetailItem extends BaseItem {
    public static final int TYPE_SPECIAL_DETAIL=121311;
    SpecialDetailInfo.ListBean specialDetail;

    public SpecialDetailItem(SpecialDetailInfo.ListBean specialDetail) {
        this.specialDetail = specialDetail;
        itemType=TYPE_SPECIAL_DETAIL;
    }

    public SpecialDetailInfo.ListBean getSpecialDetail() {
        return specialDetail;
    }
}
