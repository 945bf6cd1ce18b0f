/*
 * Lists downloaded live wallpapers as thumbnails that open a full view on tap or, in edit mode,
 * can be selected, with one no-data row when the list is null or empty. setEditMode switches the
 * adapter's mode, and a long press also tells the owning LocalLiveWallpagerDownloadFragment. While
 * edit mode is on, taps toggle items in selectedItems, and each change reports the new count to
 * selectListener. The fragment also supplies the Context for preference lookups, image loading and
 * launching. Thumbnails come first from LiveSharePUtils and then from the map given to
 * setVideoInfoMap.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.WallpaperLocalDownData;
import com.solnoza.wallpaper.livewallpapers.LiveSharePUtils;
import com.solnoza.wallpaper.livewallpapers.LocalLiveWallpagerDownloadFragment;
import com.solnoza.wallpaper.livewallpapers.LocalWallpaperBigPicActivity;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalDownLiveWallpagerAdapter extends ItemAnimatorAdapter {

    /**
     * Used for its Context on every bind and click, and told to enter edit mode when a long press
     * starts it.
     */
    private final LocalLiveWallpagerDownloadFragment downloadFragment;

    private final List<WallpaperLocalDownData.InfoBean> items;
    /**
     * When true, rows show the check view and taps toggle selection instead of opening the
     * wallpaper.
     */
    private boolean editMode;
    private final int emptyPosition = -1;
    /**
     * The live selection: getSelectedItems hands out this same list, and contains and remove rely
     * on the bean's equals.
     */
    private List<WallpaperLocalDownData.InfoBean> selectedItems = new ArrayList<>();

    /**
     * Gets the selected count after each toggle and after selectAll; it may be null and is checked
     * before each call.
     */
    private final OnListener<Integer> selectListener;
    private Map<String, UIHelper.VideoInfo> videoInfoMap;

    public LocalDownLiveWallpagerAdapter(LocalLiveWallpagerDownloadFragment context, List<WallpaperLocalDownData.InfoBean> items, OnListener<Integer> listener) {
        this.downloadFragment = context;
        this.items = items;
        this.selectListener = listener;
    }

    /**
     * Rebinds every row so each shows or hides its check view; selectedItems is not touched, so
     * earlier picks survive leaving and re-entering edit mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so rows already bound keep their image until they
     * are bound again.
     */
    public void setVideoInfoMap(Map<String, UIHelper.VideoInfo> map) {
        videoInfoMap = map;
    }

    private int getDataSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        int size = getDataSize();
        // A null or empty list still reports one row, which getItemType turns into the
        // placeholder: 4 items give 4, 0 give 1.
        return size == 0 ? 1 : size;
    }

    @Override
    public boolean getFooterEnable() {
        // With getCount never below 1 here, this is true exactly when items has entries.
        return getDataSize() != 0 || getCount() == 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder h = (ItemViewHolder) holder;
            final WallpaperLocalDownData.InfoBean item = items.get(position);

            final String videoPath = item.getVideoPath();
            // A row with an empty video path gets the placeholder image, no check mark and no listener.
            if (!TextUtils.isEmpty(videoPath)) {
                // The thumbnail is looked up in this order: the string readObject holds for the
                // video path, then getThumb for that path, then the videoInfoMap entry's thumb
                // path, and only then the ktt_ drawable. Every branch assigns an image, so no path
                // leaves the view as an earlier row set it.
                if (!TextUtils.isEmpty((String) LiveSharePUtils.getInstance(downloadFragment.getContext()).readObject(videoPath))) {
                    GlideUtil.instance().setDefaultImage(downloadFragment.getContext(), (String) LiveSharePUtils.getInstance(downloadFragment.getContext()).readObject(videoPath), h.liveWallpagerImg, R.drawable.ktt_);
                } else {
                    String path = LiveSharePUtils.getInstance(downloadFragment.getContext()).getThumb(videoPath);
                    if (!TextUtils.isEmpty(path)) {
                        GlideUtil.instance().setDefaultImage(downloadFragment.getContext(), path, h.liveWallpagerImg, R.drawable.ktt_);
                    } else if (videoInfoMap != null) {
                        UIHelper.VideoInfo info = videoInfoMap.get(videoPath);
                        if (info != null && !TextUtils.isEmpty(info.getThumbPath())) {
                            GlideUtil.instance().setDefaultImage(downloadFragment.getContext(), info.getThumbPath(), h.liveWallpagerImg, R.drawable.ktt_);
                        } else {
                            h.liveWallpagerImg.setImageResource(R.drawable.ktt_);
                        }
                    } else {
                        h.liveWallpagerImg.setImageResource(R.drawable.ktt_);
                    }
                }

                if (editMode) {
                    // The selected flag is rebuilt from selectedItems on every bind, because a
                    // recycled holder may still carry another item's highlight.
                    h.itemView.setSelected(selectedItems.contains(item));
                    h.check.setVisibility(View.VISIBLE);
                    // A plain listener, not the debounced one, so every tap flips the item.
                    // Example: tapping the only unselected item adds it and reports 1; tapping it
                    // again removes it and reports 0.
                    h.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (selectedItems.contains(item)) {
                                selectedItems.remove(item);
                                h.itemView.setSelected(false);
                            } else {
                                selectedItems.add(item);
                                h.itemView.setSelected(true);
                            }

                            if (selectListener != null) {
                                selectListener.onListen(selectedItems.size());
                            }
                        }
                    });
                } else {
                    h.check.setVisibility(View.GONE);
                    // Cleared so a holder reused from edit mode does not keep its highlight.
                    h.itemView.setSelected(false);
                    h.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onClick1(View v) {
                            LocalWallpaperBigPicActivity.start(LocalDownLiveWallpagerAdapter.this.downloadFragment.getContext(), "liveWallpaper", videoPath);
                        }
                    });

                    // Returning true consumes the long press, so the tap handler does not also
                    // open the wallpaper; setEditMode rebinds all rows, and the fragment is told
                    // separately.
                    h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            setEditMode(true);
                            downloadFragment.setEditMode(true);
                            return true;
                        }
                    });
                }
            } else {
                h.liveWallpagerImg.setImageResource(R.drawable.ktt_);
                h.check.setVisibility(View.GONE);
                h.itemView.setSelected(false);
                // Both listeners are cleared because a recycled holder would otherwise keep
                // handlers built around an earlier row's video path.
                h.itemView.setOnClickListener(null);
                h.itemView.setOnLongClickListener(null);
            }
        }
    }

    public List<WallpaperLocalDownData.InfoBean> getSelectedItems() {
        // Returns the live list itself, so later toggles and selectAll calls change what the
        // caller holds.
        return selectedItems;
    }

    @Override
    public int getItemType(int position) {
        // Only position 0 of an empty list is typed emptyPosition (-1); every other row uses the
        // base class's type.
        if (position == 0 && getDataSize() == 0)
            return emptyPosition;
        return super.getItemType(position);
    }

    public void selectAll(boolean all) {
        // Clearing first keeps items picked earlier from being added twice: with 2 of 5 selected,
        // selectAll(true) leaves 5 entries, not 7. With false the list ends empty and the listener
        // gets 0.
        selectedItems.clear();
        if (all) {
            for (WallpaperLocalDownData.InfoBean item : items) {
                // Only this branch sets the bean's check flag; the row highlight is driven by
                // selectedItems.
                item.setCheck(true);
                selectedItems.add(item);
            }
        }
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onListen(selectedItems.size());
        }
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

    class LocalDownEmptyViewHolder extends RecyclerView.ViewHolder {

        public LocalDownEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        // Returns item_no_data only for the -1 value getItemType assigns to the placeholder.
        if (position == emptyPosition)
            return R.layout.item_no_data;
        return R.layout.item_live_wallpager_img_can_select;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int position) {
        // The empty holder has no bound views, and onBindItemViewHolder skips it through its
        // instanceof check.
        if (position == emptyPosition)
            return new LocalDownEmptyViewHolder(view);
        return new ItemViewHolder(view);
    }

}
