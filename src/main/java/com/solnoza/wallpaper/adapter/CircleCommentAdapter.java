/*
 * Shows the comments of one CircleInfo in a RecyclerView, with one TextView row per comment. The
 * constructor takes the comment list from the CircleInfo, and getItemCount reports that list's
 * size. The create and bind overrides hand off to public helpers. One inflates
 * item_circle_comment, and the other sets a styled "nickname：content" string. There is only one
 * row kind, so binding casts every holder to CommentViewHolder.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.http.bean.CircleInfo;

import java.util.ArrayList;
import java.util.List;

public class CircleCommentAdapter extends RecyclerView.Adapter{

    Context context;
    /**
     * The constructor replaces this empty list with the CircleInfo's own list by reference, so the
     * row count follows that list. Changes to it appear once the owner notifies the adapter.
     */
    List<CircleInfo.CommentBean> comments=new ArrayList<>();
    private boolean enabled;

    private CircleInfo circleInfo;

    public CircleCommentAdapter(Context context, CircleInfo circleInfo, boolean enabled) {
        this.context=context;
        this.comments=circleInfo.getComment();
        this.enabled=enabled;
        this.circleInfo=circleInfo;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCommentViewHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This cast holds because createCommentViewHolder is the only holder factory here.
        bindCommentViewHolder((CommentViewHolder) viewHolder,i);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * The view type i is ignored, so every row uses the same layout.
     */
    public CommentViewHolder createCommentViewHolder(ViewGroup viewGroup, int i) {
        CommentViewHolder holder=null;
        View view=LayoutInflater.from(context).inflate(R.layout.item_circle_comment,null);
        holder =new CommentViewHolder(view);
        return holder;
    }

    public void bindCommentViewHolder(CommentViewHolder holder, int i) {
        final CircleInfo.CommentBean bean=comments.get(i);
        String nickname=bean.getNickname();
        // Joins nickname and content with a full-width colon. For example, nickname "abc" and
        // content "hi" give "abc：hi", so the span below covers indices 0 to 3 and leaves the colon
        // uncoloured.
        String content=nickname+"："+bean.getContent();
        // The span end comes from the nickname's length, so it stops just before the colon. With
        // INCLUSIVE_EXCLUSIVE, text inserted at the start would take the colour and text appended
        // at the end would not.
        SpannableString spannableString=new SpannableString(content);
        // the nickname part is drawn in blue
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1586DC")),0,nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.contentView.setText(spannableString);
    }


    /**
     * Caches the row's single TextView so each bind does not have to look it up again.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        public CommentViewHolder(View itemView) {
            super(itemView);
            this.contentView = (TextView) itemView.findViewById(R.id.circle_comment_item);
        }
    }
}
