/*
 * Shows one circle post, with a header for the author, text, photos, praise count and follow
 * button, and the post's comments listed underneath. onCreate reads the post id and a flag to open
 * the comment dialog from the intent. initData and refresh request the post detail. analysisData
 * passes the response to extractComments, which fills the header through bindDetail and returns
 * the comments for the list. The shared info field, set on each load, is read by sharing,
 * praising, reporting and follow-state events. setLoadDataEnd opens the comment dialog after the
 * first load if the flag was set, and a posted comment triggers refresh.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.jk.InputAction;
import com.jiujie.base.jk.OnItemClickListen;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.MyItemDecoration;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.CircleDetailData;
import com.solnoza.wallpaper.httpnew.bean.CommentInfo;
import com.solnoza.wallpaper.httpnew.bean.CommentInfoData;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.ui.adapter.CirclePhotoAdapter;
import com.solnoza.wallpaper.ui.adapter.CommentAdapter;
import com.solnoza.wallpaper.ui.base.BaseListActivity;
import com.solnoza.wallpaper.ui.common.BigPhotoActivity;
import com.solnoza.wallpaper.ui.dialog.CommentDialog;
import com.solnoza.wallpaper.ui.dialog.MyBottomListDialog;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;
import com.solnoza.wallpaper.utils.spannable.ClickSpannable;
import com.solnoza.wallpaper.utils.spannable.SpannableHelper;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 *  圈子详情
 */
public class CircleDetailNewActivity extends BaseListActivity{
    /**
     * Taken from the "id" extra, defaulting to 0, and used in every detail, comment and adapter
     * request.
     */
    private int circleId;
    /**
     * Null until the first detail with a non-null info arrives; bindDetail replaces it on every
     * load.
     */
    private CircleDetailData.InfoBean info;
    @BindView(R.id.cd_btn_zan)
    View btnZan;
    @BindView(R.id.cd_userIcon)
    ImageView userIcon;
    @BindView(R.id.cd_userName)
    TextView userName;
    @BindView(R.id.cd_btn_attention)
    TextView btnAttention;
    @BindView(R.id.cd_time)
    TextView time;
    @BindView(R.id.cd_content)
    TextView content;
    @BindView(R.id.cd_grid_image_list)
    RecyclerView imageList;
    @BindView(R.id.cd_comment_num)
    TextView commentNum;
    @BindView(R.id.cd_zan_image)
    View zanImage;
    @BindView(R.id.cd_zan_num)
    TextView zanNum;
    /**
     * One-shot flag from the "isOpenShowCommentDialog" extra; setLoadDataEnd clears it the first
     * time it acts on it.
     */
    private boolean openCommentDialog;

    @Override
    protected List analysisData(Object o) {
        // The server response is cast to CircleDetailData, and the comment list from
        // extractComments (or null) becomes the list data.
        return extractComments((CircleDetailData) o);
    }

    /**
     * The extra keys here must match the ones onCreate reads. A statistics event is recorded on
     * every launch, before the activity has loaded anything.
     */
    public static void launch(Activity activity, int id, boolean open) {
        activity.startActivity(new Intent(activity, CircleDetailNewActivity.class)
                .putExtra("isOpenShowCommentDialog",open)
                .putExtra("id", id));
        UmengStatisUtils.staticsCircle("动态详情页","浏览量");
    }

    private View createCommentBar() {
        View commentBar = getLayoutInflater().inflate(R.layout.comment_just_ui, null);
        // The whole comment bar acts as one debounced button that opens the comment dialog,
        // including its login check.
        commentBar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View view) {
                showCommentDialog();
            }
        });
        return commentBar;
    }

    @Override
    public void setLoadDataEnd(int totalPage) {
        super.setLoadDataEnd(totalPage);
        // The flag is cleared before the dialog opens, so later loads, such as the refresh after
        // posting a comment, do not open it again.
        if (openCommentDialog) {
            openCommentDialog = false;
            showCommentDialog();
        }
    }

    private void showCommentDialog() {
        // Users who are not logged in are sent to login and no dialog is built.
        if (!UIUtil.isLogin()) {
            UIUtil.toLogin(mActivity);
        } else {
            CommentDialog commentDialog = new CommentDialog(mActivity);
            commentDialog.showWithInput(new InputAction() {
                @Override
                public void send(String msg) {
                    // Null, empty or whitespace-only input such as "   " shows a toast and sends
                    // nothing; otherwise the trimmed text is posted.
                    if (msg == null || TextUtils.isEmpty(msg.trim())) {
                        UIHelper.showToastShort(mActivity, "请先输入要评论的内容");
                    } else {
                        HttpManager.buildBaseParams().commentCircle(circleId, msg.trim(), 0, 0, new HttpCallback(mActivity, true) {
                            @Override
                            public void onSucceed(Object o) {
                                onCommentSuccess((CommentInfoData) o);
                            }

                            public void onCommentSuccess(CommentInfoData data) {
                                UIHelper.showToastShort(mActivity, "评论成功");
                                // Reloads the whole detail, so the new comment, the comment total
                                // and the header all come from the server.
                                CircleDetailNewActivity.this.refresh();
                            }

                            @Override
                            public void onFail(String error) {
                                UIHelper.showToastShort(mActivity, error);
                            }
                        });
                    }
                }
            });
            commentDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extras are read before super.onCreate, so circleId and the dialog flag already hold
        // their values during any setup the base class runs.
        openCommentDialog = intent.getBooleanExtra("isOpenShowCommentDialog", false);
        circleId = intent.getIntExtra("id", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        // The comment bar is added to the base content layout, outside the list, so it stays in
        // place while comments scroll.
        getBaseContentLayout().addView(createCommentBar());

        // The list footer is turned off, and loadMore does nothing: all comments come from the
        // single detail response.
        recyclerViewUtil.setFooterEnable(false);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
        mTitle.setTitleText("动态详情");
        mTitle.setRightButtonImage(R.drawable.fenxiang);
        mTitle.setRightButtonClick(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                // Sharing does nothing until a detail has loaded, because the share text and links
                // come from info.
                if (info != null)
                    new ShareDialog(mActivity, info.getThumb(), "壁纸精灵动态", info.getShareDes(), info.getShareUrl()).show();
            }
        });
    }

    /**
     * If the data or its info is null, null is returned and the header keeps its previous
     * contents.
     */
    protected List<CommentInfo> extractComments(CircleDetailData data) {
        if (data != null) {
            CircleDetailData.InfoBean info = data.getInfo();
            if (info != null) {
                bindDetail(info);
                return info.getComment();
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.SelectStateEvent eventMode) {
        // Only events for this post's author change anything. An active event hides the follow
        // button, and an inactive one shows it again as an unselected "关注" button.
        int uId = eventMode.getId();
        if (info.getUserid() == uId) {
            boolean attention = eventMode.getActive();
            // Follow state is stored as 1 or 0, the same encoding bindDetail reads from is_foucs.
            info.setIs_foucs(attention ? 1 : 0);
            if (attention) {
                btnAttention.setVisibility(View.GONE);
            } else {
                btnAttention.setSelected(false);
                btnAttention.setText("关注");
                btnAttention.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The header views must already be bound by createHeaderView, via getAdapter, before this
     * runs. Listeners set here replace those from any earlier load.
     */
    private void bindDetail(CircleDetailData.InfoBean info) {
        this.info = info;
        userName.setText(info.getNickname());
        GlideUtil.instance().setCircleImage(mActivity, info.getAvatar(), userIcon);
        userName.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View view) {
                PersonCircleActivity.start(mActivity, info.getUserid(), info.getNickname());
            }
        });
        userIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View view) {
                PersonCircleActivity.start(mActivity, info.getUserid(), info.getNickname());
            }
        });
        time.setText(info.getInputtime());
        String title = info.getT_title();
        // The topic is highlighted only when the description contains "#title#". For example, with
        // title "Cats" and description "hi #Cats# now", key is "#Cats#", start is 3 and length is
        // 6. Only the first occurrence is made clickable.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(info.getDescription()) && info.getDescription().contains("#" + title + "#")) {
            String key = "#" + title + "#";
            int start = info.getDescription().indexOf(key);
            SpannableHelper.handleSpanString(content, info.getDescription(), start, key.length(), new ClickSpannable(Color.parseColor("#F56A37"), new DebouncedClickListener() {
                @Override
                public void onClick1(View view) {
                    // Reads the field at click time, so the topic opened matches the most recently
                    // loaded detail.
                    TopicDetailActivity.start(mActivity,new TopicInfo(CircleDetailNewActivity.this.info.getTopicid(),CircleDetailNewActivity.this.info.getT_title()));
                }
            }));
            content.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(info.getDescription())) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(info.getDescription());
            content.setVisibility(View.VISIBLE);
        }

        //显示关注
        boolean attention = info.getIs_foucs() == 1;
        // The follow button is hidden when the viewer already follows the author or is the author.
        if (attention || info.getUserid() == UIUtil.getUid()) {
            //隐藏关注
            btnAttention.setVisibility(View.GONE);
        } else {
            btnAttention.setSelected(false);
            btnAttention.setText("关注");
            btnAttention.setVisibility(View.VISIBLE);
        }
        btnAttention.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View view) {
                UIUtil.onBtnAttentionClick(mActivity, CircleDetailNewActivity.this.info.getUserid(), btnAttention,
                        null);
            }
        });

        UIHelper.initRecyclerView(mActivity, imageList, 1, 3);
        // Thumbnails fill the grid, while a tap opens the full-size picture URLs in
        // BigPhotoActivity at the tapped index.
        CirclePhotoAdapter imgsAdapter = new CirclePhotoAdapter(mActivity, info.getThumbs(), info.getPictureurls(), new
                OnListener<Integer>() {
                    @Override
                    public void onListen(Integer index) {
                        BigPhotoActivity.open(mActivity, index, info.getPictureurls());
                    }
                });
        imageList.setAdapter(imgsAdapter);
        // A comment total of 5 shows as "(5条)"; the praise count is shown as a bare number.
        commentNum.setText("(" + info.getComment_total() + "条)");
        zanNum.setText(info.getPraise_num() + "");
        btnZan.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View view) {
                if (!UIUtil.isLogin()) {
                    UIUtil.toLogin(mActivity);
                } else if (CircleDetailNewActivity.this.info.getIs_praise() == 1) {
                    UIHelper.showToastShort(mActivity, "您已经点过赞了");
                } else {
                    HttpManager.buildBaseParams().praiseCircle(CircleDetailNewActivity.this.info.getId(), new HttpCallback() {
                        @Override
                        public void onSucceed(Object o) {
                            onPraiseSuccess((BaseData) o);
                        }

                        public void onPraiseSuccess(BaseData data) {
                            zanImage.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_zan));
                            // On success the count is updated locally rather than reloaded: 12
                            // becomes 13, and is_praise becomes 1 so further taps are refused.
                            CircleDetailNewActivity.this.info.setIs_praise(1);
                            CircleDetailNewActivity.this.info.setPraise_num(CircleDetailNewActivity.this.info.getPraise_num() + 1);
                            zanNum.setText(CircleDetailNewActivity.this.info.getPraise_num() + "");
                            UIHelper.showToastShort(mActivity, "谢谢您的赞");
                        }

                        @Override
                        public void onFail(String error) {
                            UIHelper.showToastShort(mActivity, error);
                        }
                    });
                }
            }
        });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter is built over the base class's dataList. Adding the header here is what
        // binds the header views through createHeaderView.
        CommentAdapter adapter = new CommentAdapter(mActivity, dataList, circleId, this);
        adapter.addHeaderView(createHeaderView());
        return adapter;
    }

    private View createHeaderView() {
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.header_circle_detail, null);
        // Binds this activity's header fields and the cd_btn_action_more click handler to views
        // inside the inflated header rather than the content view.
        ButterKnife.bind(this, headView);
        // Adds 3dp spacing between the photo cells; one decoration is added for each header
        // created.
        imageList.addItemDecoration(new MyItemDecoration(UIHelper.dip2px(mActivity, 3.0F), 3, false));
        return headView;
    }

    @Override
    public void initData() {
        // initData and refresh make the same detail request and differ only in the argument passed
        // to PageLoadCallback.
        HttpManager.buildBaseParams().getCircleDetail(circleId, new PageLoadCallback(0));
    }

    @Override
    public void refresh() {
        HttpManager.buildBaseParams().getCircleDetail(circleId, new PageLoadCallback(1));
    }

    @Override
    public void loadMore() {
    }

    @OnClick({R.id.cd_btn_action_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cd_btn_action_more:
                if (!UIUtil.isLogin()) {
                    UIUtil.toLogin(mActivity);
                } else {
                    MyBottomListDialog listDialog = new MyBottomListDialog(mActivity);
                    // The chosen reason is sent as its text, looked up by the dialog position in
                    // this array.
                    String[] reasons = new String[] { "淫秽色情", "垃圾广告", "违法信息", "其他" };
                    listDialog.showItemArray(reasons);
                    listDialog.setOnItemClickListener(new OnItemClickListen() {
                        @Override
                        public void click(int position) {
                            // Reports the post held in info; the report needs a detail to have
                            // loaded first.
                            HttpManager.buildBaseParams().reportCircle(info.getId(), reasons[position],
                                    new HttpCallback(mActivity, true) {
                                        @Override
                                        public void onSucceed(Object o) {
                                            onReportSuccess((BaseData) o);
                                        }

                                        void onReportSuccess(BaseData info) {
                                            UIHelper.showToastShort(mActivity, "举报成功");
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            UIHelper.showToastShort(mActivity, error);
                                        }
                                    });
                        }
                    });
                    listDialog.show();
                }
                break;
        }
    }
}
