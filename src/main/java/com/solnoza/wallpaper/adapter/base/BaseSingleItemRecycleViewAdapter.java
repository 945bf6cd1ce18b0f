/*
 * Base for single-layout list adapters. The constructor gives BaseQuickAdapter one layout id and a
 * new empty ArrayList, so rows are added after construction and subclasses bind each row.
 */
package com.solnoza.wallpaper.adapter.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public abstract class BaseSingleItemRecycleViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private Context context;

    public BaseSingleItemRecycleViewAdapter(Context context,int layoutId) {
        super(layoutId, new ArrayList<T>());
        this.context=context;

    }

    public void init(){

    }



}
