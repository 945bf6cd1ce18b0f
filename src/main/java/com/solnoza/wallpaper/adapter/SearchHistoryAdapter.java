/*
 * Shows each search history entry, a plain String, as a row with its text and a clear control.
 * Taps on the clear control go to the adapter's child-click callback rather than being handled
 * here.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseSingleItemRecycleViewAdapter;

/**
 * 搜索历史适配器
 */

public class SearchHistoryAdapter extends BaseSingleItemRecycleViewAdapter {


    public SearchHistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Every item must be a String, or the cast throws ClassCastException.
        bindItem(helper, (String) data);
    }

    protected void bindItem(BaseViewHolder holder, String text) {

        holder.setText(R.id.item_search_history_title, text);
        holder.addOnClickListener(R.id.item_search_history_clear);
    }

}
