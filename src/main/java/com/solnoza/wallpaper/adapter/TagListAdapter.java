/*
 * Lists tags as a single row type. setupViews ties type 11121 to item_taglist, and convert passes
 * each row to bindTagListItem.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.SingleTagItem;
import com.solnoza.wallpaper.http.bean.SingleTagInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;

public class TagListAdapter extends BaseRecyclerViewAdapter<SingleTagItem> {

    public TagListAdapter(Activity activity) {
        super(activity, new ArrayList<SingleTagItem>());
    }

    @Override
    protected void setupViews() {
        addItemType(11121, R.layout.item_taglist);
    }


    @Override
    protected void convert(BaseViewHolder holder, SingleTagItem item) {
        bindTagListItem(holder, item);
    }

    /**
     * Sets the tag text first, then starts the GlideUtil thumbnail load, so the label appears
     * while the image is still loading. UIUtil.getDefaultId() is passed as the default image.
     * Every row is bound this way.
     */
    protected void bindTagListItem(BaseViewHolder holder, SingleTagItem item){
        SingleTagInfo tagInfo=item.getSingleTag();
        holder.setText(R.id.taglist_tv, tagInfo.getTag());

        ImageView imageView= (ImageView) holder.getView(R.id.taglist_image);
        GlideUtil.instance().setDefaultImage(activity,tagInfo.getThumb(),imageView, UIUtil.getDefaultId());
    }

}
