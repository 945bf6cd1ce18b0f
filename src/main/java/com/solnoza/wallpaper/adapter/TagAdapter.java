/*
 * Shows the pictures of a tag as a single row type. setupViews ties type 1112 to item_tagdetail,
 * and convert passes each row to bindTagDetailItem.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.TagItem;
import com.solnoza.wallpaper.http.bean.TagInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;

public class TagAdapter extends BaseRecyclerViewAdapter<TagItem>{

    public TagAdapter(Activity activity) {
        super(activity, new ArrayList<TagItem>());
    }

    @Override
    protected void setupViews() {
        addItemType(1112, R.layout.item_tagdetail);
    }


    @Override
    protected void convert(BaseViewHolder holder, TagItem item) {
        bindTagDetailItem(holder, item);
    }

    /**
     * Loads the thumbnail of the item's PiclistBean into the image view through GlideUtil, with
     * UIUtil.getDefaultId() as the default image. Every row is bound the same way.
     */
    protected void bindTagDetailItem(BaseViewHolder holder, TagItem item){
        ImageView imageView= (ImageView) holder.getView(R.id.image);
        TagInfo.PiclistBean bean=item.getPiclistBean();
        GlideUtil.instance().setDefaultImage(activity,bean.getThumb(),imageView, UIUtil.getDefaultId());
    }
}
