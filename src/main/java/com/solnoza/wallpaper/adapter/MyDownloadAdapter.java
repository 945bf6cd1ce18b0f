/*
 * Shows downloaded wallpapers, one per local path, in cells sized to a third of the screen width,
 * each with a checkbox for multi-selection. Checked state lives in a map keyed by path rather than
 * in the items. It therefore survives view reuse, and callers can read it back through
 * getCheckedState. Every selection change and every switch of selection mode rebinds the whole
 * list.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.item.DownloadItem;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.image.ImageLoader;
import com.solnoza.wallpaper.utils.DefIconFactory;
import com.solnoza.wallpaper.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDownloadAdapter extends BaseRecyclerViewAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDownloadItem(helper, (DownloadItem) item);
    }

    public MyDownloadAdapter(Context context) {
        super(context, new ArrayList<>());
        // Cells are a third of the screen wide and twice that tall, e.g. 360 x 720 px on a 1080 px
        // screen.
        columnWidth = SystemUtils.getScreenWidth(context) / 3;
        thumbHeight = columnWidth * 2;
    }

    @Override
    protected void registerItemTypes() {
        addItemType(112, R.layout.item_mydownload);
    }

    int columnWidth;
    int thumbHeight;

    protected void bindDownloadItem(BaseViewHolder holder, DownloadItem item) {
        int itemType = item.getItemType();
        if (itemType == 112) {
            String path = item.getPath();
            ImageView imageView = (ImageView) holder.getView(R.id.mydownload_image);
            CheckBox checkBox = (CheckBox) holder.getView(R.id.mydownload_checkbox);

            ImageLoader.load(mContext, path, imageView, DefIconFactory.provideIcon(), columnWidth, thumbHeight);
            // A path missing from the map shows as unchecked, so a new download starts deselected.
            if (checkedState.containsKey(path)) {
                boolean checked = checkedState.get(path);
                if (checked) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(false);
            }

            // Outside selection mode the checkbox is INVISIBLE rather than GONE, so it keeps its
            // space and the cell layout does not shift.
            if (selectionMode) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Keyed by path, so two items with the same path share one checkbox state.
     */
    Map<String, Boolean> checkedState = new HashMap<>();

    /**
     * The first toggle of an unseen path checks it; later toggles flip the stored value.
     */
    public void toggleChecked(String path) {
        if (checkedState.containsKey(path)) {
            Boolean checked = checkedState.get(path);
            checkedState.put(path, !checked);
        } else {
            checkedState.put(path, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every current item's path to true. uncheckAll stores false for each path rather than
     * removing entries.
     */
    public void checkAll() {
        List<DownloadItem> items = getData();
        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = items.get(i);
            String path = item.getPath();
            checkedState.put(path, true);
        }
        notifyDataSetChanged();
    }

    public void uncheckAll() {
        List<DownloadItem> items = getData();
        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = items.get(i);
            String path = item.getPath();
            checkedState.put(path, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy, so later changes show through to the caller.
     */
    public Map<String, Boolean> getCheckedState(){
        return checkedState;
    }

    boolean selectionMode = false;

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }
}
