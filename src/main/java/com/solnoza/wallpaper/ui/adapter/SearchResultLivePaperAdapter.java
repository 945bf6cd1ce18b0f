/*
 * Shows live wallpaper search results as thumbnails with their duration and opens the detail
 * screen for the tapped result. Each row binds one InfoBean from the caller's list by position. A
 * tap passes that bean's id, thumbnail, media fields, title and size, along with the adapter's
 * source type and tag. The source type is fixed at construction, while the tag can be replaced
 * later.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.SearchResultLivePaperData;
import com.solnoza.wallpaper.livewallpapers.LiveWallpaperDetailActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class SearchResultLivePaperAdapter extends ItemAnimatorAdapter {

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_wallpager_image)
        ImageView liveWallpagerImg;

        @BindView(R.id.live_wallpager_time)
        TextView liveWallpagerTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final Activity activity;
    private final List<SearchResultLivePaperData.InfoBean> infos;
    /**
     * Forwarded unchanged to the detail screen on every tap.
     */
    private int sourceType;
    private String sourceTag;
    public SearchResultLivePaperAdapter(Activity activity, List<SearchResultLivePaperData.InfoBean> data,int sourceType,String sourceTag) {
        this.activity = activity;
        this.infos = data;
        this.sourceType = sourceType;
        this.sourceTag = sourceTag;
    }

    /**
     * Also affects rows that are already bound, because their click handlers read the field when
     * tapped rather than copying it at bind time.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return infos == null ? 0 : infos.size();
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_wallpager_img;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder viewHolder = (ItemViewHolder) holder;

            final SearchResultLivePaperData.InfoBean info = infos.get(position);

            viewHolder.liveWallpagerTime.setText(info.getDuration());

            GlideUtil.instance().setDefaultImage(activity, info.getThumb(), viewHolder.liveWallpagerImg, UIUtil.getDefaultId());

            viewHolder.liveWallpagerImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // Reads sourceTag at tap time, so the latest value from setSourceTag is sent.
                    LiveWallpaperDetailActivity.startWithJumpType(activity, info.getId(),sourceType,info.getThumb(),info.getVedio(),info.getSub_vedio(),info.getTitle(),info.getSize(),sourceTag);
                }
            });

        }
    }

}
