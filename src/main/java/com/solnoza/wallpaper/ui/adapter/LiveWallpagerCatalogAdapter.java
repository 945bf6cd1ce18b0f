/*
 * Lists live wallpaper catalog entries, each showing a classify name and a thumbnail, and opens
 * that catalog's content screen when its thumbnail is tapped. getCount gives the list size,
 * treating null as zero, so unlike the focus adapters there is no placeholder row. getFooterEnable
 * turns the footer off. Every position uses the same layout and ItemViewHolder, and the activity
 * passed in is used both for image loading and for the launch.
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
import com.solnoza.wallpaper.httpnew.bean.LiveWallpageCatalogData;
import com.solnoza.wallpaper.livewallpapers.LiveWallpagerCatalogContentActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class LiveWallpagerCatalogAdapter extends ItemAnimatorAdapter {

    private final Activity activity;
    private final List<LiveWallpageCatalogData.InfoBean> catalogs;

    public LiveWallpagerCatalogAdapter(Activity mActivity, List<LiveWallpageCatalogData.InfoBean> catalogDatas) {
        activity=mActivity;
        this.catalogs = catalogDatas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, not a placeholder.
        return catalogs == null ? 0 : catalogs.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int position) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) holder;

            final LiveWallpageCatalogData.InfoBean catalog=catalogs.get(position);

            h.liveWallpagerCatalogTitle.setText(catalog.getClassify_name());
            // The thumb is loaded with UIUtil.getDefaultId as the default image resource.
            GlideUtil.instance().setDefaultImage(activity,catalog.getThumb(),h.liveWallpagerCatalogImg, UIUtil.getDefaultId());
            // Only the image takes the tap, not the whole row; the listener captures this
            // position's bean, so a rebound holder gets a new listener carrying the new catalog's
            // name and id.
            h.liveWallpagerCatalogImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    LiveWallpagerCatalogContentActivity.start(activity,catalog.getClassify_name(),catalog.getClassify_id());
                }
            });
        }
    }

    @Override
    public boolean getFooterEnable() {
        // No footer row for this list, whatever its size.
        return false;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_live_wall_pager_catalog;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_wallpager_catalog_image)
        ImageView liveWallpagerCatalogImg;
        @BindView(R.id.live_wallpager_catalog_title)
        TextView liveWallpagerCatalogTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
