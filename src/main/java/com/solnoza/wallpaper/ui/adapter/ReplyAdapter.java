/*
 * Lists comments as a coloured nickname followed by the comment text, showing at most three rows
 * until the reader expands the list. getItemCount applies the cap based on the expanded flag.
 * bindItemViewHolder turns the last capped row into a link that sets the flag and refreshes, after
 * which every comment is shown.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.bean.CommentInfo;
import com.solnoza.wallpaper.utils.spannable.SpannableHelper;

import java.util.List;

/**
 * 简介：评论列表
 */

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ItemViewHolder> {

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ri_content)
        TextView content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final Activity activity;
    private final List<CommentInfo> comments;

    public ReplyAdapter(Activity activity, List<CommentInfo> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.reply_item, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReplyAdapter.ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {

        // Fetched even for the link row, so the position must be a valid index in the list in both
        // branches.
        CommentInfo comment = comments.get(position);

        // Applies only when collapsed and the cap actually cut rows. With 5 comments, rows 0 and 1
        // show comments and row 2 becomes the "共5条评论>" link. With exactly 3 comments nothing is
        // cut, so row 2 is a normal comment.
        if (!expanded && position == getItemCount() - 1 && (getItemCount() != getCommentCount())) {
            //“共n条评论>”，点击展开全部评论
            SpannableHelper.setTextViewSpan(holder.content, SpannableHelper.getClickSpanString(Color.parseColor("#1586dc"), "共" + getCommentCount() + "条评论>", new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // Nothing sets this back to false, so once expanded the list stays full for
                    // this adapter's lifetime.
                    expanded = true;
                    notifyDataSetChanged();
                }
            }));
        } else {
            // The nickname plus a colon is coloured, and the comment text is passed separately
            // after it.
            String name = comment.getBe_answered_nickname() + ":";
            SpannableHelper.setTextViewSpan(holder.content, SpannableHelper.getColorSpanString(Color.parseColor("#1586dc"), name), comment.getContent());
        }
    }

    /**
     * Starts false, so a new adapter always starts collapsed.
     */
    private boolean expanded;//是否展开查看全部评论

    @Override
    public int getItemCount() {
        int itemCount = getCommentCount();
        if (!expanded && itemCount > 3) {
            itemCount = 3;
        }
        return itemCount;
    }

    private int getCommentCount() {
        // A null list yields zero rows.
        return comments == null ? 0 : comments.size();
    }
}
