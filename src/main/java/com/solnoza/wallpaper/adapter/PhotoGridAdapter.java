/*
 * Backs the photo picker grid for a new post. The data is a list of local file paths plus the
 * ADD_PHOTO_ITEM marker string, which is drawn as an add-photo tile instead of a file. setNewData
 * and addData re-run ensureAddButton after the base class updates the list, so the marker is put
 * back in place after each change.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.image.ImageLoader;
import com.solnoza.wallpaper.utils.DefIconFactory;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseQuickAdapter {

    /**
     * Marker value kept in the data list. It is matched with equals, so any entry equal to it is
     * drawn as the add tile.
     */
    public static final String ADD_PHOTO_ITEM = "AddPhotoItem";

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhoto(helper, (String) item);
    }

    Context context;

    public PhotoGridAdapter(Context context) {
        super(R.layout.item_post_grid, new ArrayList<>());
        this.context = context;
        // Called here so an empty grid starts with the add tile alone.
        ensureAddButton();
    }


    protected void bindPhoto(BaseViewHolder holder, String path) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_photo);
        if (ADD_PHOTO_ITEM.equals(path)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.sctu_);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadFile(context, path, imageView, DefIconFactory.provideIcon());
        }
    }

    // Keeps a single "add photo" entry at the end of the list while fewer than nine photos are shown
    private void ensureAddButton() {

        // Only the first marker is removed. With 8 photos plus the tile, the tile is removed, and
        // since 8 is below 9 it is re-added at the end. With 9 photos it is not re-added.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).equals(ADD_PHOTO_ITEM)) {
                mData.remove(i);
                break;
            }
        }

        if (mData.size() == 0) {
            mData.add(0, ADD_PHOTO_ITEM);
        } else if (mData.size() < 9) {
            mData.add(mData.size(), ADD_PHOTO_ITEM);
        }

        notifyDataSetChanged();

    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(data);
        ensureAddButton();
    }

    @Override
    public void addData(@NonNull List newData) {
        super.addData(newData);
        ensureAddButton();
    }

}
