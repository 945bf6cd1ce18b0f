/*
 * Binds category items, registered under view type 112, to tiles that show the category name and a
 * thumbnail loaded through GlideUtil.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.ClassifyItem;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;

/**
 * 分类 适配器
 */

public class ClassifyAdapter extends BaseRecyclerViewAdapter {

    public ClassifyAdapter(Activity activity) {
        super(activity, new ArrayList<>());
    }
    @Override
    protected void setupViews() {

        // Ties view type 112 to the category tile layout; it is the only type this adapter
        // registers.
        addItemType(112, R.layout.item_classify);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Every item must be a ClassifyItem, or the cast throws ClassCastException.
        bindItem(helper, (ClassifyItem) data);
    }

    protected void bindItem(BaseViewHolder holder, ClassifyItem info) {

        ClassifyInfo classifyInfo = info.getClassifyInfo();

        ImageView imageView = holder.getView(R.id.classify_image);

        holder.setText(R.id.classify_title, classifyInfo.getName());
        // Sets the title visible on every bind, so a recycled view shows it whatever state it was
        // left in.
        holder.setVisible(R.id.classify_title, true);

        GlideUtil.instance().setDefaultImage(activity, classifyInfo.getThumb(), imageView, UIUtil.getDefaultId());

    }
}
