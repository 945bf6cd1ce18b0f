/*
 * Lists previously searched topics as hashtag-style rows and hands the tapped TopicInfo to the
 * caller's listener. Rows are inflated from the activity and bound straight from the topic list by
 * position. A null list shows no rows.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.jk.OnListener;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;

import java.util.List;

/**
 * 简介：搜索时的历史记录
 */

public class SearchTopicHistoryAdapter extends RecyclerView.Adapter<SearchTopicHistoryAdapter.ItemViewHolder> {

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.isth_content)
        TextView content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final Activity activity;
    private final List<TopicInfo> topics;
    /**
     * Must be non-null, because every tap calls it without a check.
     */
    private final OnListener<TopicInfo> listener;

    public SearchTopicHistoryAdapter(Activity activity, List<TopicInfo> topics, OnListener<TopicInfo> listener) {
        this.activity = activity;
        this.topics = topics;
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_search_topic_history, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchTopicHistoryAdapter.ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {

        final TopicInfo topic = topics.get(position);

        // Wraps the title in hash marks, so a title of cats shows as #cats#.
        holder.content.setText("#" + topic.getTitle() + "#");

        // The whole row is the tap target, not only the text.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                listener.onListen(topic);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }
}
