/*
 * Feeds a RecyclerView of photos from either remote URLs or local paths, loading each into the
 * row's image through GlideUtil with the default placeholder and reporting taps to the listener as
 * a data index. getDataCount picks the source list, and both getCount and onBindItemViewHolder
 * index into that same list. When loop is set, the count is padded up to a multiple of three, and
 * each padding cell shows a transparent image whose tap reports the last real index.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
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
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class CirclePhotoAdapter extends BaseRecyclerViewAdapter {

    private final List<String> imageUrls;
    private final List<String> localPaths;
    private final Activity activity;
    private OnListener<Integer> listener;
    /**
     * Read by getCount and onBindItemViewHolder; false unless setLoop is called.
     */
    private boolean loop;
    public CirclePhotoAdapter(Activity activity, List<String> imageUrls, List<String> localPaths, OnListener<Integer> listener) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.localPaths = localPaths;
        this.listener = listener;
    }

    @Override
    public boolean getFooterEnable() {
        return false;
    }

    @Override
    public int getCount() {
        int dataSize=getDataCount();
        // when loop is on, pad the item count up to a full row of three
        if(loop && dataSize%3!=0){
            // For 7 items, 7/3 is 2, times 3 is 6, plus 3 gives 9, so two padding cells follow; 6
            // items stay at 6 because the remainder is zero.
            return (dataSize/3)*3+3;
        }else {
            return dataSize;
        }
    }

    /**
     * Prefers imageUrls whenever it has entries and falls back to localPaths only when imageUrls
     * is null or empty; returns 0 when both are.
     */
    private int getDataCount(){
        int dataSize=0;
        if (imageUrls != null && imageUrls.size() > 0) {
            dataSize=imageUrls.size();
        } else if (localPaths != null && localPaths.size() > 0) {
            dataSize=localPaths.size();
        }
        return dataSize;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_z;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder inHolder, int position) {
        if (inHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) inHolder;
            String url=null;
            // Positions past the last data index exist only as loop padding and have no URL to
            // load.
            if(position>getDataCount()-1){
                holder.image.setImageResource(R.drawable.trans);
               if(loop){
                   inHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                       @Override
                       public void onClick1(View v) {
                           if (listener != null) {
                               // Padding cells forward taps to the last real item, e.g. index 6
                               // when there are 7 items.
                               listener.onListen(getDataCount() - 1);
                           }
                       }
                   });
               }
            }else{
                // Same source order as getDataCount, so position is always within the list that
                // was counted.
                if (imageUrls != null && imageUrls.size() > 0) {
                    url = imageUrls.get(position);
                } else if (localPaths != null && localPaths.size() > 0) {
                    url = localPaths.get(position);
                }
                GlideUtil.instance().setDefaultImage(activity, url, holder.image, UIUtil.getDefaultId());

                inHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        if (listener != null) {
                            listener.onListen(position);
                        }
                    }
                });
            }

        }
    }

    /**
     * Does not notify the adapter, so the padded count shows only after the list is next
     * refreshed.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ipz_photo)
        ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
