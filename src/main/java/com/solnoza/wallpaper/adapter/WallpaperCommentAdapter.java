/*
 * Lists the comments on a wallpaper, with one row type, 112, registered to item_wallpapercomment.
 * convert hands every row to bindWallpaperCommentItem. That method fills the nickname, time and
 * content text views from the item's WallpaperCommentInfo. It then loads the commenter's icon as a
 * circular image through GlideUtil, passing drawable mr_wodetx.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.WallpaperCommentItem;
import com.solnoza.wallpaper.http.bean.WallpaperCommentInfo;

import java.util.ArrayList;

public class WallpaperCommentAdapter extends BaseRecyclerViewAdapter<WallpaperCommentItem>{

    public WallpaperCommentAdapter(Activity activity) {
        super(activity, new ArrayList<WallpaperCommentItem>());
    }

    @Override
    protected void setupViews() {
        addItemType(112, R.layout.item_wallpapercomment);
    }


    @Override
    protected void convert(BaseViewHolder holder, WallpaperCommentItem item) {
        bindWallpaperCommentItem(holder, item);
    }

    protected void bindWallpaperCommentItem(BaseViewHolder holder, WallpaperCommentItem item){
        // Rows of any other type are left unbound, so this number must match the one registered in
        // setupViews.
        if(item.getItemType()==112){
            TextView tvContent= (TextView) holder.getView(R.id.wallpapercomment_content);
            TextView tvUserName= (TextView) holder.getView(R.id.wallpapercomment_username);
            TextView tvDate= (TextView) holder.getView(R.id.wallpapercomment_date);
            ImageView imageView= (ImageView) holder.getView(R.id.wallpapercomment_userimage);
            WallpaperCommentInfo info=item.getCommentInfo();
            tvUserName.setText(info.getNickname());
            // The time string is shown as received, with no formatting.
            tvDate.setText(info.getCtime());
            tvContent.setText(info.getContent());
            GlideUtil.instance().setCircleImage(activity,info.getIconUrl(),imageView,R.drawable.mr_wodetx);
        }

    }
}
