/*
 * Search list row in one of two forms: a result row that carries a SearchResultInfo.ListBean with
 * type 112, or a placeholder row of type 113.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.SearchResultInfo;

public class SearchResultItem extends BaseItem {
    public static final int TYPE_SEARCH_RESULT = 112;
    public static final int TYPE_SEARCH_EMPTY = 113;

    SearchResultInfo.ListBean resultItem;
    int position;


    public SearchResultItem(SearchResultInfo.ListBean resultItem) {
        this.resultItem = resultItem;
        itemType = TYPE_SEARCH_RESULT;
    }

    /**
     * The placeholder row keeps only the position and leaves resultItem null, while a result row
     * leaves position at its default of 0.
     */
    public SearchResultItem(int position) {
        this.position = position;
        itemType = TYPE_SEARCH_EMPTY;
    }

    public int getPosition() {
        return position;
    }

    public SearchResultInfo.ListBean getResultItem() {
        return resultItem;
    }
}
