/*
 * Shows a feed of circle posts, each with avatar, text, photo grid, time, praise and comment
 * counts. An empty list shows a single no-data row instead. onBindItemViewHolder wires each post
 * row with the follow button, a delete action on the user's own posts, a clickable topic marker in
 * the text, a praise action, and navigation to the author's page or the post detail. Binds share
 * the circles list, which a successful delete changes in place, and one item decoration reused by
 * every photo grid. A flag read from shared preferences makes the first bind of row 0 post a guide
 * event. setHideAttention and setGuideEnabled only change rows that are bound after the call.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.MyItemDecoration;
import com.jiujie.base.util.SharePHelper;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.CircleInfo;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.ui.circle.activity.CircleDetailNewActivity;
import com.solnoza.wallpaper.ui.circle.activity.PersonCircleActivity;
import com.solnoza.wallpaper.ui.circle.activity.TopicDetailActivity;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.spannable.ClickSpannable;
import com.solnoza.wallpaper.utils.spannable.SpannableHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CircleNewestAdapter extends ItemAnimatorAdapter {
    private final Activity activity;
    /**
     * Shared with the caller by reference. A successful delete removes the post from this same
     * list.
     */
    private final List<CircleInfo> circles;
    /**
     * View type for the placeholder row shown when there are no posts.
     */
    private final int noDataType = -1;
    private boolean hideAttention;
    /**
     * Created on the first bind and then shared by the photo grids of all rows.
     */
    private MyItemDecoration itemDecoration;
    /**
     * Cleared once the guide event is posted, so this adapter posts it at most once.
     */
    private boolean firstTimeShow;//第一次显示
    private boolean guideEnabled;

    public CircleNewestAdapter(Activity activity, List<CircleInfo> circles) {
        this.activity = activity;
        this.circles = circles;
        // True when the key has never been stored.
        firstTimeShow = SharePHelper.instance(this.activity).getSp().getBoolean("isFirstTimeShowCircleNewest", true);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row uses NoDataViewHolder and gets nothing bound.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            final CircleInfo circle = circles.get(position);
            {
                // Hides the divider on the last row, for example at position 4 when there are 5
                // posts.
                holder1.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
                GlideUtil.instance().setCircleImage(activity, circle.getAvatar(),
                        holder1.userIcon);
                holder1.hot.setVisibility(circle.getIs_hot() == 1 ? View.VISIBLE
                        : View.GONE);
                // A post counts as the user's own only when someone is logged in and the post's
                // user id matches theirs.
                boolean isSelf = UIUtil.isLogin() && circle.getUserid() == UIUtil.getUid();
                // Needs the guide to be enabled, the first row, and the flag still set. The event
                // carries the follow button view.
                if (guideEnabled && position == 0 && firstTimeShow) {
                    firstTimeShow = false;
                    EventBus.getDefault().post(new EventPayloads.ViewDetachedEvent(holder1.btnAttention));
                }
                // The follow button is hidden on the user's own posts and when hideAttention is
                // set. Otherwise it shows only for authors not yet followed.
                if (hideAttention || isSelf) {
                    holder1.btnAttention.setVisibility(View.GONE);
                } else {
                    // Resets selection that a recycled row may still carry from an earlier post.
                    holder1.btnAttention.setSelected(false);
                    if (circle.getIs_foucs() == 1) {
                        holder1.btnAttention.setVisibility(View.GONE);
                        // Cleared so that a recycled button keeps no handler for a previous
                        // author.
                        holder1.btnAttention.setOnClickListener(null);
                    } else {
                        holder1.btnAttention.setVisibility(View.VISIBLE);
                        holder1.btnAttention.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onClick1(View v) {
                                UIUtil.onBtnAttentionClick(activity,
                                        circle.getUserid(), holder1.btnAttention, null);
                            }
                        });
                    }
                }
                // The delete action shows only on the user's own posts. Its listener is still set
                // on every row.
                holder1.btnAction.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                holder1.btnAction.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        UIUtil.showEnsureDialog(activity, "确定删除该动态?", new OnListener<Boolean>() {
                            @Override
                            public void onListen(Boolean delete) {
                                HttpManager.buildBaseParams().deleteCircle(circle.getId(), new HttpCallback<BaseData>(activity, true) {


                                    @Override
                                    public void onFail(String msg) {
                                        UIHelper.showToastShort(activity, msg);
                                    }

                                    @Override
                                    public void onSucceed(BaseData baseData) {
                                        UIHelper.showToastShort(activity, "删除成功");
                                        // Removes the post by object and refreshes every row.
                                        // Deleting the only post gives a count of 1 again, so the
                                        // placeholder row appears.
                                        circles.remove(circle);
                                        notifyDataSetChanged();
                                        // Tells other listeners that this post id is gone, with
                                        // the state set to false.
                                        EventBus.getDefault().post(new EventPayloads.PositionStateEvent(circle.getId(),
                                                false));
                                    }
                                });
                            }
                        });
                    }
                });

            }
            // For a topic title "Sunset" the marker is "#Sunset#". In "Look #Sunset# now" it is
            // found at index 5 with length 8, and that span turns clickable in orange and opens
            // the topic.
            String titleTopicStr = "#" + circle.getT_title() + "#";
            if (!TextUtils.isEmpty(circle.getT_title()) && !TextUtils.isEmpty(circle.getDescription()) && circle.getDescription().contains(titleTopicStr)) {
                int bound = circle.getDescription().indexOf(titleTopicStr);
                SpannableHelper.handleSpanString(holder1.content, circle.getDescription(), bound, titleTopicStr.length(), new ClickSpannable(Color
                        .parseColor("#F56A37"), new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        TopicDetailActivity.start(activity, new TopicInfo(circle.getTopicid(),
                                circle.getT_title()));
                    }
                }));
                holder1.content.setVisibility(View.VISIBLE);
            } else {
                // Without a topic marker, the text is shown plain, or the view is hidden when the
                // description is empty.
                if (TextUtils.isEmpty(circle.getDescription())) {
                    holder1.content.setVisibility(View.GONE);
                } else {
                    holder1.content.setVisibility(View.VISIBLE);
                    holder1.content.setText(circle.getDescription());
                }

            }
            // A tap on the photo grid is forwarded to the row, so it opens the post detail like a
            // row tap.
            holder1.imageList.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    holder1.itemView.performClick();
                }
            });
            UIHelper.initRecyclerView(activity, holder1.imageList, 1, 3);
            // Removing the decoration before adding it keeps a rebound grid from stacking several
            // copies of it.
            holder1.imageList.removeItemDecoration(itemDecoration);
            if (itemDecoration == null)
                itemDecoration = new MyItemDecoration(UIHelper.dip2px(activity, 3), 3,
                        false);
            holder1.imageList.addItemDecoration(itemDecoration);
            // A new photo adapter is built on every bind. Tapping any photo is forwarded to the
            // row click as well.
            CirclePhotoAdapter adapter = new CirclePhotoAdapter(activity, circle.getThumbs(), circle.getPictureurls(), new OnListener<Integer>() {
                @Override
                public void onListen(Integer index) {
                    holder1.itemView.performClick();
                }
            });
            adapter.setLoop(true);
            holder1.imageList.setAdapter(adapter);
            holder1.time.setText(circle.getInputtime());
            // Counts are turned into text by string concatenation. Without it, an int passed to
            // setText would be read as a resource id.
            holder1.zanNum.setText(circle.getPraise_num() + "");
            holder1.commentNum
                    .setText(circle.getComment_total() + "");
            // The praise button's selected state mirrors whether the user has already praised this
            // post.
            holder1.btnZan.setSelected(circle.getIs_praise() == 1 ? true
                    : false);
            holder1.userName.setText(circle.getNickname());
            holder1.userName.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    PersonCircleActivity.start(activity, circle.getUserid(), circle.getNickname());
                }
            });
            holder1.userIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    PersonCircleActivity.start(activity, circle.getUserid(), circle.getNickname());
                }
            });
            // A user who is not logged in is sent to log in. A selected button means a praise
            // already exists, so only a toast is shown. Otherwise the praise request is sent.
            holder1.btnZan.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    if (!UIUtil.isLogin()) {
                        UIUtil.toLogin(activity);
                    } else if (holder1.btnZan.isSelected()) {
                        UIHelper.showToastShort(activity, "您已经点过赞了");
                    } else {
                        HttpManager.buildBaseParams().praiseCircle(circle.getId(), new HttpCallback<BaseData>() {

                            @Override
                            public void onFail(String msg) {
                                UIHelper.showToastShort(activity, msg);
                            }

                            @Override
                            public void onSucceed(BaseData baseData) {
                                // The count is updated locally without a reload, e.g. 7 becomes 8.
                                // The new value and the praised state are also written back into
                                // circle, so a later bind shows them.
                                holder1.btnZan.setSelected(true);
                                circle.setIs_praise(1);
                                circle.setPraise_num(circle.getPraise_num() + 1);
                                holder1.zanNum.setText(circle.getPraise_num() + "");
                                UIHelper.showToastShort(activity, "谢谢您的赞");
                            }
                        });


                    }
                }
            });
            // Commenting requires login and opens the detail with true. A plain row tap opens it
            // with false.
            holder1.btnComment.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    if (!UIUtil.isLogin()) {
                        UIUtil.toLogin(activity);
                    } else
                        CircleDetailNewActivity.launch(activity, circle.getId(), true);
                }
            });
            DebouncedClickListener onClickListener = new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    CircleDetailNewActivity.launch(activity, circle.getId(), false);
                }
            };
            holder1.itemView.setOnClickListener(onClickListener);
        }
    }

    public void setHideAttention(boolean hideAttention) {
        this.hideAttention = hideAttention;
    }

    public void setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
    }

    /**
     * Reserves one row for the placeholder when the list is empty. For example, 0 posts give 1 row
     * and 3 posts give 3.
     */
    @Override
    public int getCount() {
        return getDataSize() == 0 ? 1 : getDataSize();
    }

    @Override
    public boolean getFooterEnable() {
        // The footer shows only when there are posts. getCount here is at least 1, so the result
        // depends on getDataSize alone.
        return getDataSize() != 0 || getCount() == 0;
    }

    private int getDataSize() {
        return circles == null ? 0 : circles.size();
    }

    @Override
    public int getItemType(int position) {
        // Only position 0 of an empty list becomes the placeholder. All other rows keep the base
        // type.
        return position == 0 && getDataSize() == 0 ? noDataType : super.getItemType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Layout and holder are both picked from the same view type, so the placeholder layout
        // always gets a NoDataViewHolder.
        return viewType == noDataType ? R.layout.item_no_data
                : R.layout.item_circle_newest;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType) {
        return viewType == noDataType ? new NoDataViewHolder(itemView)
                : new ItemViewHolder(itemView);
    }

    /**
     * ButterKnife.bind fills the view fields in the constructor from the item_circle_newest
     * layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icn_btn_action)
        View btnAction;
        @BindView(R.id.icn_hot)
        View hot;
        @BindView(R.id.icn_line)
        View line;
        @BindView(R.id.icn_userIcon)
        ImageView userIcon;
        @BindView(R.id.icn_btn_attention)
        TextView btnAttention;
        @BindView(R.id.icn_userName)
        TextView userName;
        @BindView(R.id.icn_time)
        TextView time;
        @BindView(R.id.icn_content)
        TextView content;
        @BindView(R.id.icn_grid_image_list)
        RecyclerView imageList;
        @BindView(R.id.icn_zan_num)
        TextView zanNum;
        @BindView(R.id.icn_btn_zan)
        View btnZan;
        @BindView(R.id.icn_comment_num)
        TextView commentNum;
        @BindView(R.id.icn_btn_comment)
        View btnComment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no fields, so the item_no_data layout is shown unchanged.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
