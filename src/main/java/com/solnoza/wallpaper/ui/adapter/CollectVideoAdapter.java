/*
 * Shows a user's collected live wallpapers as thumbnails, with a single placeholder row when there
 * are none. In normal mode a tap opens LiveWallpaperDetailActivity for the item, and a long press
 * switches both this adapter and the owning fragment into edit mode. In edit mode a tap toggles
 * the item in selectedItems and reports the new selection size to the listener. selectAll fills or
 * clears that selection in one step, and getSelectedItems hands callers the same live list.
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
import com.solnoza.wallpaper.livewallpapers.LiveWallpaperDetailActivity;
import com.solnoza.wallpaper.ui.mine.fragment.MyCollectVideoFragment;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectVideoAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type of the placeholder row; getItemLayoutId and getItemViewHolder both key on it.
     */
    private final int noDataViewType = -1;
    private final List<CollectInfo> items;
    private final OnListener<Integer> listener;
    /**
     * Matched with contains and remove, so membership follows CollectInfo equality; switching edit
     * mode keeps it, and only selectAll clears it.
     */
    private List<CollectInfo> selectedItems = new ArrayList<>();
    private final MyCollectVideoFragment fragment;
    private boolean editMode;

    public CollectVideoAdapter(MyCollectVideoFragment fragment, List<CollectInfo> items, OnListener<Integer> listener) {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so check marks and click handlers match the new mode.
        notifyDataSetChanged();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder inHolder, int position) {
        if (inHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) inHolder;
            // Only reached for real items: the placeholder is a NoDataViewHolder, so the
            // instanceof check skips it and an empty list is never indexed.
            final CollectInfo collectInfo = items.get(position);
            GlideUtil.instance().setDefaultImage(fragment.getContext(), collectInfo.getThumb(), holder.image, UIUtil.getDefaultId());
            if (editMode) {
                // Selected state is rebuilt from selectedItems on each bind, since a holder may
                // now show a different item.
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
                            // Reports only the count; callers read the items through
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
                        LiveWallpaperDetailActivity.start(fragment.getActivity(),collectInfo.getId(),collectInfo.getThumb()
                                ,collectInfo.getVedio(),collectInfo.getSub_vedio(),collectInfo.getTitle(),collectInfo.getSize(),4);
                    }
                });
                // Set only in normal mode; setEditMode(true) rebinds all rows, so the following
                // taps toggle selection.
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
     * With flag true every item is marked checked and added, so 5 items send 5 to the listener;
     * with false the selection is emptied and 0 is sent.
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
        // A null or empty list still yields one row, for the placeholder.
        return count == 0 ? 1 : count;
    }

    @Override
    public boolean getFooterEnable() {
        // getCount is at least 1, so this is true exactly when items has entries, turning the
        // footer off while the placeholder shows.
        return !(getItemsCount() == 0 && getCount() > 0);
    }

    private int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemType(int position) {
        // Only position 0 of an empty list is the placeholder; every other position takes the base
        // type.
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
