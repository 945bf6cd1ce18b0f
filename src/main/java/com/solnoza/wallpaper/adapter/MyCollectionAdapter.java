/*
 * Shows collected wallpapers as a grid of thumbnails. Each item has type 1112 and is loaded from
 * its CollectionInfo's thumb URL at a fixed cell size.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.item.CollectionItem;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.image.ImageLoader;
import com.solnoza.wallpaper.http.bean.CollectionInfo;
import com.solnoza.wallpaper.utils.DefIconFactory;
import com.solnoza.wallpaper.utils.SystemUtils;

import java.util.ArrayList;

public class MyCollectionAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCollectionItem(helper, (CollectionItem) item);
    }

    public MyCollectionAdapter(Context context) {
        super(context, new ArrayList<>());
        // Cells are a third of the screen wide and twice that tall. A 1080 px screen gives 360 x
        // 720 px, which is passed to the image loader as the target size.
        columnWidth = SystemUtils.getScreenWidth(context) / 3;
        thumbHeight = columnWidth * 2;
        // Items appear with BaseQuickAdapter's alpha-in load animation.
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void registerItemTypes() {
        addItemType(1112, R.layout.item_mycolletion);
    }

    int columnWidth;
    int thumbHeight;

    protected void bindCollectionItem(BaseViewHolder holder, CollectionItem item) {
        int itemType = item.getItemType();
        if (itemType == 1112) {
            CollectionInfo info = item.getInfo();
            ImageView imageView = (ImageView) holder.getView(R.id.mycollection_image);

            String thumb = info.getThumb();
            // The default icon and the 1:2 cell size are passed with the URL on every bind.
            ImageLoader.load(mContext, thumb, imageView, DefIconFactory.provideIcon(), columnWidth, thumbHeight);
        }
    }
}
