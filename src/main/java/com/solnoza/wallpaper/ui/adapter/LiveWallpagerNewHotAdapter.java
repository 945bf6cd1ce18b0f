/*
 * Shows live wallpaper entries as a thumbnail with a duration label, and opens
 * LiveWallpaperDetailActivity for the entry whose image is tapped. The sourceType given to the
 * constructor plays no part in display; it is forwarded to the detail screen and logged on each
 * tap. getCount treats a null list as empty. Every position uses item_live_wallpager_img with
 * ItemViewHolder.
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
import com.solnoza.wallpaper.httpnew.bean.LiveWallpagerNewHotData;
import com.solnoza.wallpaper.livewallpapers.LiveWallpaperDetailActivity;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class LiveWallpagerNewHotAdapter extends ItemAnimatorAdapter {

    private final Activity activity;
    private final List<LiveWallpagerNewHotData.InfoBean> infos;
    /**
     * Set once in the constructor and read only in the click handler.
     */
    private int sourceType;


    public LiveWallpagerNewHotAdapter(Activity mActivity, List<LiveWallpagerNewHotData.InfoBean> datas, int source) {
        this.activity = mActivity;
        this.infos = datas;
        this.sourceType = source;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int position) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) holder;
            final LiveWallpagerNewHotData.InfoBean info = infos.get(position);
            GlideUtil.instance().setDefaultImage(activity, info.getThumb(), h.liveWallpagerImg, UIUtil.getDefaultId());
            h.liveWallpagerTime.setText(info.getDuration());

            h.liveWallpagerImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // Passes id, thumb, the two video fields, title, size and sourceType in that
                    // order, all taken from the bean captured when this row was bound; the log
                    // line follows the launch call.
                    LiveWallpaperDetailActivity.start(activity, info.getId(), info.getThumb(), info.getVedio(), info.getSub_vedio(), info.getTitle(), info.getSize(), sourceType);
                    UIHelper.showLog("====" + sourceType);
                }
            });

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_wallpager_image)
        ImageView liveWallpagerImg;
        @BindView(R.id.live_wallpager_time)
        TextView liveWallpagerTime;//时长

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_live_wallpager_img;
    }
}
