/*
 * Shows selected images as one row type: setupViews ties type 112121 to item_selected, and convert
 * passes each row to bindSelectedImageItem. That method loads the item's thumbnail into
 * selected_image through GlideUtil.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.SelectedImageItem;
import com.solnoza.wallpaper.http.bean.SelectedImageInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;

public class SelectedImageListAdapter extends BaseRecyclerViewAdapter<SelectedImageItem>{

    public SelectedImageListAdapter(Activity activity) {
        super(activity, new ArrayList<SelectedImageItem>());
    }

    @Override
    protected void setupViews() {
        addItemType(112121, R.layout.item_selected);
    }


    @Override
    protected void convert(BaseViewHolder holder, SelectedImageItem item) {
        bindSelectedImageItem(holder, item);
    }

    /**
     * Binds every row this way whatever its type, so each item needs SelectedImageInfo with a
     * thumbnail URL. UIUtil.getDefaultId() is passed as the default image.
     */
    protected void bindSelectedImageItem(BaseViewHolder holder, SelectedImageItem item){
        SelectedImageInfo bean=item.getSelectedImageInfo();
        ImageView imageView= (ImageView) holder.getView(R.id.selected_image);
        GlideUtil.instance().setDefaultImage(activity,bean.getThumb(),imageView, UIUtil.getDefaultId());
    }
}
