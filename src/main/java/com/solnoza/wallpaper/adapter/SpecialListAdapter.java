/*
 * Lists specials as a single row type. setupViews ties type 12133 to item_special, and convert
 * passes each row to bindSpecialItem.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.SpecialItem;
import com.solnoza.wallpaper.http.bean.SpecialInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;

public class SpecialListAdapter extends BaseRecyclerViewAdapter<SpecialItem>{

    public SpecialListAdapter(Activity activity) {
        super(activity, new ArrayList<SpecialItem>());
    }

    @Override
    protected void setupViews() {
        addItemType(12133, R.layout.item_special);
    }


    @Override
    protected void convert(BaseViewHolder holder, SpecialItem item) {
        bindSpecialItem(holder, item);
    }

    /**
     * Loads the SpecialInfo thumbnail into special_image through GlideUtil, with
     * UIUtil.getDefaultId() as the default image. Every row is bound this way, whatever its type.
     */
    protected void bindSpecialItem(BaseViewHolder holder, SpecialItem item){
        SpecialInfo resultInfo=item.getSpecialInfo();
        ImageView imageView= (ImageView) holder.getView(R.id.special_image);
        GlideUtil.instance().setDefaultImage(activity,resultInfo.getThumb(),imageView, UIUtil.getDefaultId());
    }
}
