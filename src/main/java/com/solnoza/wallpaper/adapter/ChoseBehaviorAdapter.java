/*
 * Binds category tiles as squares holding a name, a thumbnail and a checkbox. It keeps each tile's
 * checked state in a map keyed by linkage id, so recycled rows show the right state. The owner can
 * preset choices with markChecked and read them back with getCheckedMap.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.ClassifyItem;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.solnoza.wallpaper.utils.SystemUtils;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChoseBehaviorAdapter extends BaseRecyclerViewAdapter {

    Map<Integer, Boolean> checkedMap = new HashMap<>();

    int imageSize;

    public ChoseBehaviorAdapter(Activity activity) {
        super(activity, new ArrayList<>());

        int width = SystemUtils.getScreenWidth(activity);

        // The tile size is set once here as 28% of the screen width, truncated; for example, 1080
        // px gives 302.4 and so 302 px per side.
        imageSize = (int) (width * 0.28);
    }

    @Override
    protected void setupViews() {

        addItemType(112, R.layout.item_chosebehaior);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindItem(helper, (ClassifyItem) data);
    }

    protected void bindItem(BaseViewHolder holder, ClassifyItem info) {

        ClassifyInfo classifyInfo = info.getClassifyInfo();

        ImageView imageView = holder.getView(R.id.item_chosebehaior_image);

        FrameLayout rootView = holder.getView(R.id.item_chosebehaior_rootview);

        rootView.getLayoutParams().height = imageSize;
        rootView.getLayoutParams().width = imageSize;

        holder.setText(R.id.item_chosebehaior_title, classifyInfo.getName());

        GlideUtil.instance().setDefaultImage(activity, classifyInfo.getThumb(), imageView, UIUtil.getDefaultId());

        // A value already stored wins, such as one set by markChecked before the tile's first
        // bind. An unseen id is stored as false, so the map holds every tile bound so far.
        if (checkedMap.containsKey(classifyInfo.getLinkageid())) {
            holder.setChecked(R.id.item_chosebehaior_checkbox, checkedMap.get(classifyInfo.getLinkageid()));
        } else {
            checkedMap.put(classifyInfo.getLinkageid(), false);
            holder.setChecked(R.id.item_chosebehaior_checkbox, false);
        }

    }

    /**
     * Returns the live map rather than a copy, so the caller's changes show on the next bind.
     */
    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Integer.valueOf throws NumberFormatException unless tagId is a decimal integer. The checkbox
     * changes only when that row is next bound.
     */
    public void markChecked(String tagId) {
        checkedMap.put(Integer.valueOf(tagId), true);
    }

}
