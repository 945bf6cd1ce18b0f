/*
 * Shows the chosen post photos, plus a trailing add tile while fewer than nine are chosen. The
 * adapter reads and edits the caller's list directly. getCount decides how many rows exist.
 * onBindItemViewHolder uses that same count to tell the add tile apart from a photo, deletes
 * photos in place, and reports taps on any tile to the listener by position.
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
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

/**
 * 简介：已选择的发帖照片适配器
 */

public class PostPhotoAdapter extends BaseRecyclerViewAdapter {

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iph_photo)
        ImageView image;

        @BindView(R.id.iph_btn_del)
        View btnDel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public boolean getFooterEnable() {
        return false;
    }

    private final Activity activity;
    private final List<String> photos;

    /**
     * Receives the tapped row's position; for the add tile that position equals the current photo
     * count.
     */
    private final OnListener<Integer> listener;

    public PostPhotoAdapter(Activity activity, List<String> photos, OnListener<Integer> listener) {
        this.activity = activity;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero photos, so only the add tile is shown.
        int count = getPhotoCount();
        // Adds one slot for the add tile while below nine and caps at nine: 4 photos give 5 rows,
        // while 9 or more photos give 9, so photos past the ninth are never shown.
        if (count < 9) {
            count = count + 1;
        } else {
            count = 9;
        }
        return count;
    }

    public int getPhotoCount() {
        return photos == null ? 0 : photos.size();
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_post_photo;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;

            // The last row is the add tile only while fewer than nine photos exist; with 9 photos
            // every row, the last included, is a photo.
            if (getPhotoCount() < 9 && position == getCount() - 1) {
                viewHolder.image.setImageResource(R.drawable.sctupian);
                // The add tile has nothing to delete, so its delete button is hidden; the photo
                // branch makes it visible again when a holder is reused.
                viewHolder.btnDel.setVisibility(View.GONE);
            } else {
                final String photo = photos.get(position);
                GlideUtil.instance().setDefaultImage(activity, photo, viewHolder.image, UIUtil.getDefaultId());
                viewHolder.btnDel.setVisibility(View.VISIBLE);
                viewHolder.btnDel.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        // Removes the first entry equal to this path, so with duplicate paths an
                        // earlier copy may go. The full refresh then rebinds every row, which
                        // updates the positions the click handlers hold.
                        photos.remove(photo);
                        notifyDataSetChanged();
                    }
                });
            }
            // Set on both tile kinds. The position alone tells them apart, since the add tile's
            // position equals the photo count.
            viewHolder.image.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    if (listener != null) {
                        listener.onListen(position);
                    }
                }
            });
        }
    }
}
