/*
 * Lists like notifications in a RecyclerView, one row per entry in likes. Each row shows the
 * liker's avatar as a circle, a thumbnail with a default placeholder, the nickname, the timestamp
 * and a fixed action label. Tapping the row opens the circle detail for the entry's id, and
 * tapping the avatar or name opens the liker's personal circle page. A null or empty list produces
 * one empty-state row.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.MessageZanInfo;
import com.solnoza.wallpaper.ui.circle.activity.CircleDetailNewActivity;
import com.solnoza.wallpaper.ui.circle.activity.PersonCircleActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class MessageZanAdapter extends BaseRecyclerViewAdapter {
    private final Activity activity;
    /**
     * Fixed at -1 to mark the empty-state row.
     */
    private final int emptyItemType;
    private final List<MessageZanInfo> likes;

    public MessageZanAdapter(Activity activity, List<MessageZanInfo> likes) {
        emptyItemType = -1;
        this.activity = activity;
        this.likes = likes;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Skips the empty-state holder, which is the only case where likes may be null or empty.
        if (holder1 instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) holder1;
            final MessageZanInfo info = likes.get(position);

            GlideUtil.instance().setCircleImage(activity, info.getAvatar(), holder.userIcon);
            GlideUtil.instance().setDefaultImage(activity, info.getThumb(), holder.image, UIUtil.getDefaultId());

            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View clickView) {
                    CircleDetailNewActivity.launch(activity, info.getId(), false);
                }
            });

            // Avatar and name share the same target, so either one opens the liker's page.
            holder.userIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View clickView) {
                    PersonCircleActivity.start(activity, info.getUserid(), info.getNickname());
                }
            });

            holder.userName.setText(info.getNickname());
            holder.userName.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View clickView) {
                    PersonCircleActivity.start(activity, info.getUserid(), info.getNickname());
                }
            });

            holder.time.setText(info.getTimestamps());
            // The label is the same for every row rather than read from the entry.
            holder.actionText.setText("赞了你");
        }
    }

    @Override
    public int getCount() {
        // Never below 1: 0 likes give a single placeholder row, and 4 likes give 4 rows.
        int size = getDataSize();
        return size == 0 ? 1 : size;
    }

    @Override
    public boolean getFooterEnable() {
        // True exactly when likes holds data, because getCount never returns 0; the footer stays
        // off under the placeholder.
        return getDataSize() != 0 || getCount() == 0;
    }

    private int getDataSize() {
        return likes == null ? 0 : likes.size();
    }

    @Override
    public int getItemType(int position) {
        // Only position 0 of an empty list is the placeholder type; the rest use the base type.
        return position == 0 && getDataSize() == 0 ? emptyItemType : super.getItemType(position);
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return itemType == emptyItemType ? R.layout.item_no_data : R.layout.item_message_zan;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int itemType) {
        // Must agree with getItemType, since binding relies on the instanceof check to leave the
        // placeholder alone.
        return itemType == emptyItemType ? new NoDataViewHolder(view) : new MessageZanAdapter.ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imz_userIcon)
        ImageView userIcon;
        @BindView(R.id.imz_userName)
        TextView userName;
        @BindView(R.id.imz_image)
        ImageView image;
        @BindView(R.id.imz_time)
        TextView time;
        @BindView(R.id.imz_action_text)
        TextView actionText;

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
