/*
 * Shows static wallpaper search results as thumbnails and opens the wallpaper detail screen for
 * the tapped item. Each row binds one ListBean from the caller's list by position. A tap sends
 * that item's id together with the adapter's source type and tag, with the id and type passed as
 * strings.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.SearchResultPaperData;
import com.solnoza.wallpaper.ui.activity.WallpaperDetailActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class SearchResultPaperAdapter extends ItemAnimatorAdapter {


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_wallpager_image)
        ImageView liveWallpagerImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final Activity activity;
    private final List<SearchResultPaperData.InfoBean.ListBean> items;
    private int sourceType ;
    private String sourceTag;
    /**
     * Leaves sourceType at 0 and sourceTag null, so taps from an adapter built this way send "0"
     * and a null tag.
     */
    public SearchResultPaperAdapter(Activity activity, List<SearchResultPaperData.InfoBean.ListBean> data) {
        this.activity = activity;
        this.items = data;
    }

    public SearchResultPaperAdapter(Activity activity, List<SearchResultPaperData.InfoBean.ListBean> data,int sourceType,String sourceTag) {
        this.activity = activity;
        this.items = data;
        this.sourceType = sourceType;
        this.sourceTag = sourceTag;
    }

    /**
     * Rows that are already bound pick up the new tag, since the click handler reads the field on
     * each tap.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wallpager_img;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder viewHolder = (ItemViewHolder) holder;

            final SearchResultPaperData.InfoBean.ListBean item = items.get(position);


            GlideUtil.instance().setDefaultImage(activity, item.getThumb(), viewHolder.liveWallpagerImg, UIUtil.getDefaultId());

            viewHolder.liveWallpagerImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // Concatenation turns the id and type into text; a sourceType of 3, for
                    // example, is sent as "3".
                    WallpaperDetailActivity.startWithData(activity,item.getId()+"",sourceType+"",sourceTag);
                }
            });

        }
    }

}
