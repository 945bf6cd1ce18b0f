/*
 * Shows TopicInfo rows in a RecyclerView, or a single placeholder row when the list is null or
 * empty. getCount, getItemType and getItemViewHolder agree on this. With no topics, position 0
 * gets type -1 and a NoDataItemViewHolder whose button leads to login or topic creation. Otherwise
 * each position gets an ItemViewHolder filled from topics.get(position). A tap on a topic row goes
 * to the listener given at construction. The list is kept by reference and read on every bind, so
 * changes to it appear the next time rows are bound.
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
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.ui.circle.activity.TopicCreateActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class TopicAdapter extends BaseRecyclerViewAdapter {

    private final Activity activity;
    private final List<TopicInfo> topics;
    private final OnListener<TopicInfo> listener;
    /**
     * When true, every row hides its more view. It is fixed at construction.
     */
    private final boolean moreHidden;
    /**
     * Starts true. setFooterEnable can turn it off, and getFooterEnable combines it with the
     * item-count rule.
     */
    private boolean footerEnable = true;

    /**
     * Type code that getItemType and getItemViewHolder both use to mark the placeholder row.
     */
    private final int noDataViewType = -1;

    public TopicAdapter(Activity activity, List<TopicInfo> topics, boolean moreHidden,
                        OnListener<TopicInfo> listener) {
        this.activity = activity;
        this.topics = topics;
        this.listener = listener;
        this.moreHidden = moreHidden;
    }

    public void setFooterEnable(boolean enable) {
        this.footerEnable = enable;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // position indexes topics directly. This holds because the placeholder row exists only
            // when topics is empty, and then the holder is not an ItemViewHolder.
            final TopicInfo topic = topics.get(position);
            GlideUtil.instance().setConnerImage(activity, topic.getThumb(), holder.image, 6, UIUtil.getDefaultId());
            String title = topic.getTitle();
            // A title without any '#' is wrapped in a pair, so "cats" becomes "#cats#". A title
            // already holding '#' anywhere, such as "#cats", is shown unchanged. getTitle must not
            // return null, because contains is called on it.
            if (!title.contains("#")) {
                title = "#" + title + "#";
            }
            holder.title.setText(title);
            holder.content.setText(topic.getDescription());
            holder.more.setVisibility(moreHidden ? View.GONE : View.VISIBLE);
            // The flags arrive as ints. Only the value 1 shows the unRead or create marker; any
            // other value hides it.
            holder.unRead.setVisibility(topic.getTopic_dot() == 1 ? View.VISIBLE : View.GONE);
            holder.create.setVisibility(topic.getIs_create() == 1 ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind and replaces the one from the holder's previous
            // position, so the captured topic always matches the row on screen.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // With a null listener, taps on topic rows do nothing.
                    if (listener != null) {
                        listener.onListen(topic);
                    }
                }
            });
        } else if (viewHolder instanceof NoDataItemViewHolder) {
            ((NoDataItemViewHolder) viewHolder).btnCreate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // Creating a topic requires login: a signed-out user is sent to the login flow
                    // instead of TopicCreateActivity.
                    if (!UIUtil.isLogin()) {
                        UIUtil.toLogin(activity);
                    } else {
                        TopicCreateActivity.start(activity);
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        // an empty list still shows one placeholder row
        int count = getTopicCount();
        return count == 0 ? 1 : count;
    }

    @Override
    public boolean getFooterEnable() {
        // With topics present this is just footerEnable. With none, the right side reduces to
        // getCount() == 0, and getCount returns 1 then, so the footer stays hidden under the
        // placeholder row.
        return footerEnable && (getTopicCount() != 0 || getCount() == 0);
    }

    private int getTopicCount() {
        // A null list counts as empty, so counting never throws.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public int getItemType(int position) {
        // Only position 0 of an empty list is the placeholder; every other case defers to the base
        // class's type.
        if (position == 0 && getTopicCount() == 0) {
            return noDataViewType;
        } else {
            return super.getItemType(position);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return position == noDataViewType ? R.layout.item_no_data_topic : R.layout.item_topic_hot;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        // viewType is the value getItemType returned, so -1 selects the placeholder holder.
        return viewType == noDataViewType ? new NoDataItemViewHolder(itemView)
                : new ItemViewHolder(itemView);
    }

    /**
     * Placeholder holder. ButterKnife.bind fills btnCreate in the constructor through
     * TopicAdapter$NoDataItemViewHolder_ViewBinder, before any bind sets its click listener.
     */
    class NoDataItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indt_btn_create_new_topic)
        View btnCreate;

        public NoDataItemViewHolder(View investView) {
            super(investView);
            ButterKnife.bind(this, investView);
        }
    }

    /**
     * Topic row holder. All six views are bound in the constructor, so they are ready before
     * onBindItemViewHolder reads them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ith_image)
        ImageView image;
        @BindView(R.id.ith_title)
        TextView title;
        @BindView(R.id.ith_content)
        TextView content;
        @BindView(R.id.ith_more)
        View more;
        @BindView(R.id.ith_unRead)
        View unRead;
        @BindView(R.id.ith_create)
        View create;

        public ItemViewHolder(View investView) {
            super(investView);
            ButterKnife.bind(this, investView);
        }
    }
}
