/*
 * Drives a RecyclerView of locally downloaded wallpapers with a browse mode and a multi-select
 * mode. In browse mode a tap opens the full-size viewer at that position, and a long press turns
 * on select mode here and edit mode in the owning fragment. In select mode taps toggle items in
 * selectedItems and report the count through the listener. setSelectMode and selectAll rebind
 * every row, so each bind re-reads selectMode and selectedItems. An empty or null list shows one
 * placeholder row.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.WallpaperLocalDownData;
import com.solnoza.wallpaper.livewallpapers.BigPhotoForLoaclActivity;
import com.solnoza.wallpaper.livewallpapers.LocalWallpagerDownloadFragment;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalDownWallpagerAdapter extends ItemAnimatorAdapter {
    private final LocalWallpagerDownloadFragment fragment;
    /**
     * Receives the number of selected items after each toggle or selectAll; may be null.
     */
    private final OnListener<Integer> listener;

    private final int emptyItemType;
    private final List<WallpaperLocalDownData.InfoBean> wallpapers;
    private boolean selectMode;
    /**
     * Items picked in select mode; membership uses List.contains, so the bean's equals decides
     * matches. setSelectMode leaves it untouched.
     */
    private List<WallpaperLocalDownData.InfoBean> selectedItems;

    public LocalDownWallpagerAdapter(LocalWallpagerDownloadFragment fragment, List<WallpaperLocalDownData.InfoBean> wallpapers,
                                     OnListener<Integer> listener) {
        emptyItemType = -1;
        selectedItems = new ArrayList<>();
        this.fragment = fragment;
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    /**
     * Rebinds all rows so each one swaps its click handlers and shows or hides the check mark.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    private int getDataSize() {
        return wallpapers == null ? 0 : wallpapers.size();
    }

    /**
     * Never below 1: with no data the single slot is the placeholder, so 0 wallpapers give 1 row
     * and 5 give 5.
     */
    @Override
    public int getCount() {
        int size = getDataSize();
        return size == 0 ? 1 : size;
    }

    /**
     * Because getCount never returns 0, this is true exactly when wallpapers holds data, so the
     * footer stays off under the placeholder.
     */
    @Override
    public boolean getFooterEnable() {
        return getDataSize() != 0 || getCount() == 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The placeholder holder is skipped, so wallpapers.get is only reached when data exists.
        if (holder1 instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) holder1;

            final WallpaperLocalDownData.InfoBean item = wallpapers.get(position);
            GlideUtil.instance()
                    .setDefaultImage(fragment.getContext(), item.getImgUrl(), holder.liveWallpagerImg, UIUtil.getDefaultId());

            if (selectMode) {
                // Restores the highlight from selectedItems, since a recycled view may carry
                // another item's state.
                holder.itemView.setSelected(selectedItems.contains(item));
                holder.check.setVisibility(View.VISIBLE);
                // Toggles this item: for example, selecting two items and then tapping the first
                // again reports 1 to the listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedItems.contains(item)) {
                            selectedItems.remove(item);
                            holder.itemView.setSelected(false);
                        } else {
                            selectedItems.add(item);
                            holder.itemView.setSelected(true);
                        }

                        if (listener != null) {
                            listener.onListen(selectedItems.size());
                        }
                    }
                });
            } else {
                holder.check.setVisibility(View.GONE);
                holder.itemView.setSelected(false);
                holder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClick1(View clickView) {
                        // Passes the whole list and the bound position so the viewer opens on this
                        // wallpaper.
                        BigPhotoForLoaclActivity.start(fragment.getContext(), wallpapers, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Turns on select mode, which rebinds every row, and puts the fragment in
                        // edit mode; returning true marks the long press as handled.
                        setSelectMode(true);
                        fragment.setEditMode(true);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Returns the live list, so later toggles show through to callers.
     */
    public List<WallpaperLocalDownData.InfoBean> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Empties the selection, then with true adds every wallpaper and sets its check flag; with
     * false the listener gets 0. Rows are rebound so highlights match.
     */
    public void selectAll(boolean selectAll) {

        selectedItems.clear();
        if (selectAll) {
            for (WallpaperLocalDownData.InfoBean b :
                    wallpapers) {
                b.setCheck(true);
                selectedItems.add(b);
            }
        }

        notifyDataSetChanged();

        if (listener != null) {
            listener.onListen(selectedItems.size());
        }
    }

    @Override
    public int getItemType(int position) {
        // Position 0 becomes the placeholder type only when there is no data; other rows use the
        // base type.
        return position == 0 && getDataSize() == 0 ? emptyItemType : super.getItemType(position);
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return itemType == emptyItemType ? R.layout.item_no_data : R.layout.item_live_wallpager_img_can_select;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int itemType) {
        return itemType == emptyItemType ? new NoDataViewHolder(view) : new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.live_wallpager_image)
        ImageView liveWallpagerImg;
        @BindView(R.id.ic_icon_check)
        View check;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
