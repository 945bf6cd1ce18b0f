/*
 * Shows the pictures of one tag as image cells, reading the tag id and picture list once from the
 * info given to the constructor. Unlike the other list adapters it has no empty-state row and no
 * footer, so an empty or null list simply shows nothing. Tapping a cell opens the wallpaper detail
 * screen for that picture along with the tag id.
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
import com.solnoza.wallpaper.httpnew.bean.TagWithPicInfo;
import com.solnoza.wallpaper.ui.activity.WallpaperDetailActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class PhotoHAdapter extends BaseRecyclerViewAdapter {

    private final Activity activity;
    /**
     * Copied from the info at construction and sent as a string with each detail launch.
     */
    private int tagId;

    public PhotoHAdapter(Activity activity, TagWithPicInfo info) {
        this.activity = activity;
        this.tagId = info.getTagid();
        this.pictures = info.getPic_list();
    }

    private final List<TagWithPicInfo.PicBean> pictures;

    @Override
    public boolean getFooterEnable() {
        // No footer row is added after the pictures.
        return false;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so nothing is bound in that case.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int itemType) {
        return new ItemViewHolder(view);
    }

    @Override
    public boolean isItemMatchParent() {
        // Returns false to the base adapter's match-parent check.
        return false;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) holder1;
            final TagWithPicInfo.PicBean pic = pictures.get(position);

            GlideUtil.instance()
                    .setDefaultImage(activity, pic.getThumb(), holder.image, UIUtil.getDefaultId());

            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View clickView) {
                    // The ids become strings through concatenation with an empty string; the two
                    // fixed arguments are passed through as given.
                    WallpaperDetailActivity.startWithTag(activity, pic.getId() + "",
                            "5", tagId + "", "0");
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int itemType) {
        // Uses one layout for every item, since there is only one view type.
        return R.layout.item_photo_h;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iph_image)
        ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
