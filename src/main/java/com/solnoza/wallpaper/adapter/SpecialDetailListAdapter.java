/*
 * Shows the images of one special as a single row type. setupViews ties type 121311 to
 * item_special_detail, and convert passes each row to bindSpecialDetailItem.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.SpecialDetailItem;
import com.solnoza.wallpaper.http.bean.SpecialDetailInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;

public class SpecialDetailListAdapter extends BaseRecyclerViewAdapter<SpecialDetailItem>{

    public SpecialDetailListAdapter(Activity activity) {
        super(activity, new ArrayList<SpecialDetailItem>());
    }

    @Override
    protected void setupViews() {
        addItemType(121311, R.layout.item_special_detail);
    }


    @Override
    protected void convert(BaseViewHolder holder, SpecialDetailItem item) {
        bindSpecialDetailItem(holder, item);
    }

    /**
     * Loads the thumbnail of the item's SpecialDetailInfo.ListBean into special_detail_image
     * through GlideUtil, passing UIUtil.getDefaultId() as the default image. No type check is
     * made, so every row is bound the same way.
     */
    protected void bindSpecialDetailItem(BaseViewHolder holder, SpecialDetailItem item){
        SpecialDetailInfo.ListBean bean=item.getSpecialDetail();
        ImageView imageView= (ImageView) holder.getView(R.id.special_detail_image);
        GlideUtil.instance().setDefaultImage(activity,bean.getThumb(),imageView, UIUtil.getDefaultId());
    }
}
