/*
 * Lists the comments on one target, each with avatar, name, text, time, praise and reply counts
 * and a nested list of replies, plus one placeholder row when there are none. Tapping the name or
 * avatar opens that user's PersonCircleActivity. The praise button sends praiseComment and, on
 * success, updates the CommentInfo in place and the row if it still shows that comment. The reply
 * button requires login, opens a CommentDialog and posts the trimmed text with commentCircle
 * against targetId and the comment's id, then asks refresh to reload.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.InputAction;
import com.jiujie.base.jk.Refresh;
import com.jiujie.base.util.UIHelper;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.CommentInfo;
import com.solnoza.wallpaper.httpnew.bean.CommentInfoData;
import com.solnoza.wallpaper.ui.circle.activity.PersonCircleActivity;
import com.solnoza.wallpaper.ui.dialog.CommentDialog;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

public class CommentAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type of the empty-state row, keyed on by getItemLayoutId and getItemViewHolder.
     */
    private final int noDataViewType = -1;
    private final List<CommentInfo> comments;
    private final Activity activity;
    /**
     * Passed as the first argument of commentCircle for every reply sent from this list.
     */
    private final int targetId;
    /**
     * Called after a reply posts so the owner can reload; when null nothing reloads.
     */
    private final Refresh refresh;

    public CommentAdapter(Activity activity, List<CommentInfo> comments, int targetId, Refresh refresh) {
        this.activity = activity;
        this.comments = comments;
        this.targetId = targetId;
        this.refresh = refresh;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder inHolder, int position) {
        if (inHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) inHolder;
            final CommentInfo commentInfo = comments.get(position);
            // Records which comment this holder now shows, so the async praise callback can tell
            // whether the holder has since been reused.
            holder.boundComment = commentInfo;
            GlideUtil.instance().setCircleImage(activity, commentInfo.getIconUrl(), holder.userIcon);
            holder.userName.setText(commentInfo.getNickname());
            holder.content.setText(commentInfo.getContent());
            holder.time.setText(commentInfo.getCtime());
            holder.btnZan.setSelected(commentInfo.getIs_praise() == 1);
            // Concatenation with an empty string turns the number into text for setText.
            holder.zanNum.setText("" + commentInfo.getPraise_num());
            holder.replyNum.setText("" + commentInfo.getReply_num());
            holder.userName.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    PersonCircleActivity.start(activity, commentInfo.getUserid(), commentInfo.getNickname());
                }
            });
            holder.userIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    PersonCircleActivity.start(activity, commentInfo.getUserid(), commentInfo.getNickname());
                }
            });
            holder.btnZan.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // Selected state came from getIs_praise at bind, so an already praised comment
                    // is refused with a toast and no request.
                    if (holder.btnZan.isSelected()) {
                        UIHelper.showToastShort(activity, "您已经点过赞了");
                    } else {
                        HttpManager.buildBaseParams().praiseComment(commentInfo.getId(), new HttpCallback<BaseData>() {
                            @Override
                            public void onSucceed(BaseData data) {
                                // On success the count is raised locally by one instead of
                                // reloading. For example, 5 becomes 6. The praised state is
                                // written back too, so a later bind shows it.
                                commentInfo.setIs_praise(1);
                                commentInfo.setPraise_num(commentInfo.getPraise_num() + 1);
                                // Holders are recycled while the request is in flight; this
                                // identity check keeps the result off a row that now shows a
                                // different comment.
                                if (holder.boundComment == commentInfo) {
                                    holder.btnZan.setSelected(true);
                                    holder.zanNum.setText("" + commentInfo.getPraise_num());
                                }
                                UIHelper.showToastShort(activity, "谢谢您的赞");
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                UIHelper.showToastShort(activity, errorMessage);
                            }
                        });
                    }
                }
            });
            // A new ReplyAdapter is built on every bind, so the nested list matches the current
            // reply list; getReplyList must not return null, since its size is read
            // unconditionally.
            UIHelper.initRecyclerView(activity, holder.replyListView, 0, 0);
            List<CommentInfo> reply = commentInfo.getReplyList();
            ReplyAdapter replyAdapter = new ReplyAdapter(activity, reply);
            holder.replyListView.setAdapter(replyAdapter);
            if(reply.size()>0){
                holder.replyListView.setVisibility(View.VISIBLE);
            }else{
                holder.replyListView.setVisibility(View.GONE);
            }
            holder.btnReply.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    // Without login the user is sent to log in and no dialog opens.
                    if(!UIUtil.isLogin()){
                        UIUtil.toLogin(activity);
                        return;
                    }
                    CommentDialog dialog = new CommentDialog(activity);
                    dialog.showWithInput(new InputAction() {
                        @Override
                        public void send(String text) {
                            // Whitespace-only input counts as empty, so a text of only spaces gets
                            // a prompt, and the trimmed text is what gets sent.
                            if (text != null && !TextUtils.isEmpty(text.trim())) {
                                HttpManager.buildBaseParams().commentCircle(targetId, text.trim(), commentInfo.getId(), 0, new HttpCallback<CommentInfoData>(activity, true) {
                                    @Override
                                    public void onSucceed(CommentInfoData data) {
                                        UIHelper.showToastShort(activity, "回复成功");
                                        // Nothing is added locally; the new reply appears only
                                        // once refresh reloads the list.
                                        if (refresh != null) {
                                            refresh.refresh();
                                        }
                                    }

                                    @Override
                                    public void onFail(String errorMessage) {
                                        UIHelper.showToastShort(activity, errorMessage);
                                    }
                                });
                            } else {
                                UIHelper.showToastShort(activity, "请先输入要回复的内容");
                            }
                        }
                    });
                    // The hint names the comment author being replied to.
                    dialog.setHintText("回复@" + commentInfo.getNickname());
                    dialog.show();
                }
            });
        }
    }

    @Override
    public int getCount() {
        // No comments still gives one row, for the placeholder.
        int count = getCommentCount();
        return count == 0 ? 1 : count;
    }

    @Override
    public boolean getFooterEnable() {
        // getCount is at least 1, so this is true exactly when there are comments, hiding the
        // footer while the placeholder shows.
        return !(getCommentCount() == 0 && getCount() > 0);
    }

    private int getCommentCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemType(int position) {
        // Only position 0 of an empty list is the placeholder; other positions take the base type.
        if (position == 0 && getCommentCount() == 0) {
            return noDataViewType;
        }
        return super.getItemType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == noDataViewType ? R.layout.item_no_data : R.layout.item_comment;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int viewType) {
        return viewType == noDataViewType ? new NoDataItemViewHolder(view) : new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_userIcon)
        ImageView userIcon;
        @BindView(R.id.ic_userName)
        TextView userName;
        @BindView(R.id.ic_content)
        TextView content;
        @BindView(R.id.ic_reply_list)
        RecyclerView replyListView;
        @BindView(R.id.ic_time)
        TextView time;
        @BindView(R.id.ic_btn_zan)
        View btnZan;
        @BindView(R.id.ic_btn_reply)
        View btnReply;
        @BindView(R.id.ic_zan_num)
        TextView zanNum;
        @BindView(R.id.ic_reply_num)
        TextView replyNum;
        /**
         * Plain field, not bound to a view; set in onBindItemViewHolder and compared by identity
         * in the praise callback.
         */
        CommentInfo boundComment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoDataItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ind_text)
        TextView text;

        /**
         * Background and prompt are set once here, since onBindItemViewHolder does nothing for
         * this holder type.
         */
        public NoDataItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setBackgroundColor(0xFFFFFFFF);
            text.setText("还没有评论，快来抢沙发吧！");
        }
    }
}
