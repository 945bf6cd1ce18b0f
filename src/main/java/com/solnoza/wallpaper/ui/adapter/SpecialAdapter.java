/*
 * Shows album cover images that open the album detail screen, plus a single placeholder row when
 * there are none. getCount reserves one row for an empty list, and getItemType marks that row with
 * NO_DATA_TYPE. getItemLayoutId and getItemViewHolder then pick the no-data layout and holder for
 * it. Binding fills only ItemViewHolder rows.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.SpecialInfo;
import com.solnoza.wallpaper.ui.activity.SpecialDetailActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

/**
 * 简介：专辑适配器
 */

public class SpecialAdapter extends BaseRecyclerViewAdapter {

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.special_image)
        ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Reserved view type for the empty-list row; any other type falls through to the album image
     * layout.
     */
    private final int NO_DATA_TYPE = -1;// 没有数据时的样式
    private final Activity activity;
    private final List<SpecialInfo> specials;

    public SpecialAdapter(Activity activity, List<SpecialInfo> specials) {
        this.activity = activity;
        this.specials = specials;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // NoDataViewHolder rows carry no data, so they are skipped here.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final SpecialInfo special = specials.get(position);
            GlideUtil.instance().setDefaultImage(activity, special.getThumb(), viewHolder.image, UIUtil.getDefaultId());
            viewHolder.image.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // The album id is passed as text through concatenation.
                    SpecialDetailActivity.start(activity, special.getId() + "");
                }
            });
        }
    }

    @Override
    public int getCount() {
        int count = getSpecialCount();
        // An empty or null list gives 1 so the placeholder row exists; 4 albums give 4 rows.
        return count == 0 ? 1 : count;
    }

    @Override
    public boolean getFooterEnable() {
        // getCount is never below 1, so this is true exactly when at least one album is loaded and
        // false while the placeholder is shown.
        return getSpecialCount() != 0 || getCount() == 0;
    }

    private int getSpecialCount() {
        return specials == null ? 0 : specials.size();
    }

    @Override
    public int getItemType(int position) {
        int type;
        // Only position 0 of an empty list is the placeholder; with albums present, every position
        // keeps the base adapter's type.
        if (position == 0 && getSpecialCount() == 0) {
            //没有数据
            type = NO_DATA_TYPE;
        } else {
            type = super.getItemType(position);
        }
        return type;
    }

    @Override
    public int getItemLayoutId(final int viewType) {
        int layoutId;
        switch (viewType) {
            case NO_DATA_TYPE:
                layoutId = R.layout.item_no_data;
                break;
            default:
                // 就图片
                layoutId = R.layout.item_special;
                break;
        }
        return layoutId;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        // Must agree with getItemLayoutId, so the no-data layout always gets the holder that
        // binding skips.
        return viewType == NO_DATA_TYPE ? new NoDataViewHolder(itemView) : new ItemViewHolder(itemView);
    }

}
