/*
 * Shows a user's collected still wallpapers as thumbnails, with one placeholder row when the list
 * is empty. A normal tap opens WallpaperDetailActivity with the item's id as text, while a long
 * press puts this adapter and the owning fragment into edit mode. In edit mode taps add or remove
 * the item in selectedItems and report the selection size to the listener. selectAll replaces the
 * selection with every item or with none, and getSelectedItems returns that same list for the
 * fragment to act on.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.CollectInfo;
import com.solnoza.wallpaper.ui.activity.WallpaperDetailActivity;
import com.solnoza.wallpaper.ui.mine.fragment.MyCollectWallpaperFragment;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectWallpaperAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type used for the empty-state row; checked in getItemType, getItemLayoutId and
     * getItemViewHolder.
     */
    private final int noDataViewType = -1;
    private final List<CollectInfo> items;
    private final OnListener<Integer> listener;
    /**
     * Equality-based, through contains and remove; leaving edit mode keeps its contents, and only
     * selectAll clears it.
     */
    private List<CollectInfo> selectedItems = new ArrayList<>();
    private final MyCollectWallpaperFragment fragment;
    private boolean editMode;

    public CollectWallpaperAdapter(MyCollectWallpaperFragment fragment, List<CollectInfo> items, OnListener<Integer> listener) {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Full rebind so each row picks up the check mark and the click handler for the new mode.
        notifyDataSetChanged();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder inHolder, int position) {
        if (inHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) inHolder;
            // The placeholder holder fails the instanceof check, so this get runs only for
            // positions that exist in items.
            final CollectInfo collectInfo = items.get(position);
            GlideUtil.instance().setDefaultImage(fragment.getContext(), collectInfo.getThumb(), holder.image, UIUtil.getDefaultId());
            if (editMode) {
                // Restored from selectedItems on every bind, because a holder may be reused for
                // another item.
                holder.itemView.setSelected(selectedItems.contains(collectInfo));
                holder.check.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectedItems.contains(collectInfo)) {
                            selectedItems.remove(collectInfo);
                            holder.itemView.setSelected(false);
                        } else {
                            selectedItems.add(collectInfo);
                            holder.itemView.setSelected(true);
                        }
                        if(listener!=null){
                            // The listener gets only the size; the chosen items come from
                            // getSelectedItems.
                            listener.onListen(selectedItems.size());
                        }
                    }
                });
            } else {
                holder.check.setVisibility(View.GONE);
                holder.itemView.setSelected(false);
                holder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        // The id is concatenated onto an empty string to pass it as text.
                        WallpaperDetailActivity.start(fragment.getContext(), "" + collectInfo.getId(), "4");
                    }
                });
                // Registered only in normal mode; setEditMode(true) rebinds all rows so later taps
                // toggle selection.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        setEditMode(true);
                        fragment.setEditMode(true);
                        return false;
                    }
                });
            }
        }
    }

    public List<CollectInfo> getSelectedItems() {
        return selectedItems;
    }

    /**
     * True marks every item checked and selects it, so 3 items send 3 to the listener; false
     * leaves the selection empty and sends 0.
     */
    public void selectAll(boolean flag) {
        selectedItems.clear();
        if (flag) {
            for (CollectInfo collectInfo : items) {
                collectInfo.setCheck(true);
                selectedItems.add(collectInfo);
            }
        }
        notifyDataSetChanged();
        if(listener!=null){
            listener.onListen(selectedItems.size());
        }
    }

    @Override
    public int getCount() {
        int count = getItemsCount();
        // Null or empty data still gives one row, the placeholder.
        return count == 0 ? 1 : count;
    }

    @Override
    public boolean getFooterEnable() {
        // Since getCount never drops below 1, this equals items being non-empty, so the footer is
        // off whenever the placeholder shows.
        return !(getItemsCount() == 0 && getCount() > 0);
    }

    private int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemType(int position) {
        // Position 0 of an empty list is the placeholder; all other positions fall back to the
        // base type.
        if (position == 0 && getItemsCount() == 0) {
            return noDataViewType;
        }
        return super.getItemType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == noDataViewType ? R.layout.item_no_data : R.layout.item_collect;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int viewType) {
        return viewType == noDataViewType ? new NoDataViewHolder(view) : new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_icon_check)
        View check;
        @BindView(R.id.ic_image)
        ImageView image;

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
