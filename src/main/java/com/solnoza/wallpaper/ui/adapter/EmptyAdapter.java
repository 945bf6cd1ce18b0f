/*
 * Reports zero items, binds nothing and returns layout id 0, giving a RecyclerView an adapter with
 * no rows of its own. Any holder it is asked to create only wraps the view it is given.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;

public class EmptyAdapter extends BaseRecyclerViewAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        return new EmptyViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemLayoutId(int position) {
        return 0;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
