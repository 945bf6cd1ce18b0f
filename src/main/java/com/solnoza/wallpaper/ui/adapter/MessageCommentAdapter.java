/*
 * Lists comment messages in a RecyclerView, one row per entry in comments. Each row loads the
 * avatar as a circle and the topic image with a default placeholder, then fills in the nickname,
 * content, time and action text. A tap on the row opens the circle detail for the entry's id,
 * while the avatar and the name both open that user's personal circle page. A null or empty list
 * yields a single empty-state row.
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
import com.solnoza.wallpaper.httpnew.bean.MessageCommentInfo;
import com.solnoza.wallpaper.ui.circle.activity.CircleDetailNewActivity;
import com.solnoza.wallpaper.ui.circle.activity.PersonCircleActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class MessageCommentAdapter extends BaseRecyclerViewAdapter {
    /**
     * Used as the context for image loading and to launch the detail and profile screens.
     */
    private final Activity activity;
    /**
     * Fixed at -1 to tag the empty-state row's view type.
     */
    private final int emptyItemType;
    private final List<MessageCommentInfo> comments;

    public MessageCommentAdapter(Activity activity, List<MessageCommentInfo> comments) {
        emptyItemType = -1;
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The empty-state holder is skipped, so comments.get is only called when data exists.
        if (holder1 instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) holder1;
            final MessageCommentInfo info = comments.get(position);

            GlideUtil.instance().setCircleImage(activity, info.getAvatar(), holder.userIcon);
            GlideUtil.instance().setDefaultImage(activity, info.getTopicUrl(), holder.image, UIUtil.getDefaultId());

            // The row tap opens the circle detail for this comment's id.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View clickView) {
                    CircleDetailNewActivity.launch(activity, info.getId(), false);
                }
            });

            // Avatar and name carry the same handler, so either one opens the commenter's page.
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

            holder.content.setText(info.getContent());
            holder.time.setText(info.getCtime());
            holder.actionText.setText(info.getAction());
        }
    }

    @Override
    public int getCount() {
        // Never below 1, so an empty list still shows the placeholder: 0 comments give 1 row and 3
        // give 3.
        int size = getDataSize();
        return size == 0 ? 1 : size;
    }

    @Override
    public boolean getFooterEnable() {
        // getCount is never 0, so this holds exactly when comments has data; the footer is hidden
        // under the placeholder.
        return getDataSize() != 0 || getCount() == 0;
    }

    private int getDataSize() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemType(int position) {
        // Only position 0 of an empty list maps to the placeholder type; all other positions use
        // the base type.
        return position == 0 && getDataSize() == 0 ? emptyItemType : super.getItemType(position);
    }

    @Override
    public int getItemLayoutId(int itemType) {
        // Chooses the empty-state layout or the comment row layout by type.
        return itemType == emptyItemType ? R.layout.item_no_data : R.layout.item_message_comment;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int itemType) {
        // Must agree with getItemType so the instanceof test in onBindItemViewHolder filters out
        // the placeholder.
        return itemType == emptyItemType ? new NoDataViewHolder(view) : new MessageCommentAdapter.ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imc_userIcon)
        ImageView userIcon;
        @BindView(R.id.imc_userName)
        TextView userName;
        @BindView(R.id.imc_content)
        TextView content;
        @BindView(R.id.imc_image)
        ImageView image;
        @BindView(R.id.imc_time)
        TextView time;
        @BindView(R.id.imc_action_text)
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
