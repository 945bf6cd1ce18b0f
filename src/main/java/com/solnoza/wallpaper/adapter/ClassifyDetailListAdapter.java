/*
 * Binds classification detail items as thumbnail-only tiles. Each item's ClassifyDetailInfo
 * supplies a thumb URL, which GlideUtil loads into the image view; no text or click handling is
 * set here.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.ClassifyDetailItem;
import com.solnoza.wallpaper.http.bean.ClassifyDetailInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;

/**
 * 分类详情 适配器 (列表)
 */

public class ClassifyDetailListAdapter extends BaseRecyclerViewAdapter {

    public ClassifyDetailListAdapter(Activity activity) {
        super(activity, new ArrayList<>());
    }

    @Override
    protected void setupViews() {

        // Type 112 is the only layout registered.
        addItemType(112, R.layout.item_classify_detail);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Casts to ClassifyDetailItem, so any other item in the list throws ClassCastException at
        // bind time.
        bindItem(helper, (ClassifyDetailItem) data);
    }

    protected void bindItem(BaseViewHolder holder, ClassifyDetailItem info) {

        ClassifyDetailInfo classifyInfo = info.getClassifyDetail();

        ImageView imageView = holder.getView(R.id.classify_image);
        GlideUtil.instance().setDefaultImage(activity, classifyInfo.getThumb(), imageView, UIUtil.getDefaultId());

    }
}
