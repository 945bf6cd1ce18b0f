/*
 * Shows a grid of image URLs taken from one of two lists: primaryUrls when it is non-empty,
 * otherwise fallbackUrls. getDataSize and onBindItemViewHolder apply the same choice, so every
 * position indexes the list that set the count. Tapping a cell reports its position to the
 * listener. When both lists are empty, a single empty-state row is shown.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class PersonCircleAdapter extends BaseRecyclerViewAdapter {
    private final Activity activity;
    private final int emptyItemType;

    private final List<String> primaryUrls;
    private final List<String> fallbackUrls;
    /**
     * Receives the tapped position; may be null.
     */
    private OnListener<Integer> listener;

    public PersonCircleAdapter(Activity activity, List<String> primaryUrls, List<String> fallbackUrls, OnListener<Integer> listener) {
        emptyItemType = -1;
        this.activity = activity;
        this.primaryUrls = primaryUrls;
        this.fallbackUrls = fallbackUrls;
        this.listener = listener;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if (holder1 instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) holder1;
            String imageUrl = null;

            // Mirrors getDataSize: for example, an empty primary list and a fallback list of 3
            // URLs give 3 rows, all read from fallbackUrls.
            if (primaryUrls != null && primaryUrls.size() > 0) {
                imageUrl = primaryUrls.get(position);
            } else if (fallbackUrls != null && fallbackUrls.size() > 0) {
                imageUrl = fallbackUrls.get(position);
            }

            UIHelper.showLog("imageUrl===========" + imageUrl);

            // Loads the chosen URL into the cell, with the default image as placeholder.
            GlideUtil.instance().setDefaultImage(activity, imageUrl, holder.image, UIUtil.getDefaultId());

            // Reports the position captured at bind time.
            holder1.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View clickView) {
                    if (listener != null) {
                        listener.onListen(position);
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        // At least 1, so the empty-state row has a slot when both lists are empty.
        int size = getDataSize();
        return size == 0 ? 1 : size;
    }

    @Override
    public boolean getFooterEnable() {
        // True only when one of the lists has data, since getCount is never 0.
        return getDataSize() != 0 || getCount() == 0;
    }

    private int getDataSize() {
        // Same priority as binding: a non-empty primaryUrls wins even if fallbackUrls is longer.
        if (primaryUrls != null && primaryUrls.size() > 0) {
            return primaryUrls.size();
        } else if (fallbackUrls != null && fallbackUrls.size() > 0) {
            return fallbackUrls.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemType(int position) {
        // Position 0 is the placeholder type only when both lists are empty.
        return position == 0 && getDataSize() == 0 ? emptyItemType : super.getItemType(position);
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return itemType == emptyItemType ? R.layout.item_no_data : R.layout.item_photo_z;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int itemType) {
        return itemType == emptyItemType ? new NoDataViewHolder(view) : new PersonCircleAdapter.ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ipz_photo)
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

}
