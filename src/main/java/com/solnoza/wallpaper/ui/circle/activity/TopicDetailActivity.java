/*
 * Shows one topic as a header with cover, blurred background, creator, description and post count,
 * above a two-column grid of circle posts loaded page by page. The base list class drives
 * initData, refresh and loadMore, and passes each response through analysisData. That method fills
 * the header once and returns the page's posts. The header views are bound in createHeaderView, so
 * header binding relies on getAdapter having run. A bottom bar opens posting for logged-in users,
 * and the share button uses the loaded detail.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.MyItemDecoration;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads.PositionStateEvent;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.CircleInfo;
import com.solnoza.wallpaper.httpnew.bean.TopicDetailData;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.ui.adapter.TopicDetailAdapter;
import com.solnoza.wallpaper.ui.base.BaseListActivity;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseListActivity<TopicDetailData, CircleInfo> {
    @Override
    protected List analysisData(TopicDetailData bean) {
        // Returns null when the response or its info is missing, and fills the header as a side
        // effect.
        return parseTopicDetail((TopicDetailData) bean);
    }

    private TopicInfo topicInfo;
    private int topicId;
    /**
     * Null until the first successful header bind; shareTopic does nothing before then.
     */
    private TopicDetailData.InfoBean topicDetail;
    /**
     * Set after the header is filled, so later pages and refreshes leave the header as first
     * loaded.
     */
    private boolean detailBound;

    @BindView(R.id.htd_bg_image)
    ImageView bgImage;
    @BindView(R.id.htd_image)
    ImageView image;
    @BindView(R.id.htd_create_user)
    TextView createUser;
    @BindView(R.id.htd_desc)
    TextView descTv;
    @BindView(R.id.htd_num)
    TextView numText;

    /**
     * Builds a TopicInfo from just the id and title for callers that have no full object.
     */
    public static void startById(Activity activity, int topicId, String title) {
        start(activity, new TopicInfo(topicId, title));
    }

    public static void start(Activity activity, TopicInfo info) {
        activity.startActivity(new Intent(activity, TopicDetailActivity.class)
                .putExtra("TopicInfo", info));
        // A statistics event is recorded on each start call.
        UmengStatisUtils.staticsCircle("话题详情页","浏览量");
    }

    @Override
    public boolean isTitleContentOverLap() {
        return true;
    }

    @Override
    public int getOpaqueLeftButtonImage() {
        return R.drawable.fanhui_hei;
    }

    @Override
    public int getTransparentLeftButtonImage() {
        return R.drawable.fanhui_bai;
    }

    @Override
    public int getOpaqueRightButtonImage() {
        return R.drawable.fenxiang;
    }

    @Override
    public int getTransparentRightButtonImage() {
        return R.drawable.fenxiang_bai;
    }

    @Override
    protected void setupContent() {
        topicInfo = (TopicInfo) getIntent().getSerializableExtra("TopicInfo");
        // Without the extra there is no topic id to load, so the screen closes before any views
        // are set up.
        if (topicInfo == null) {
            finish();
            return;
        }
        topicId = topicInfo.getTopid();
        // The intent's title is shown until bindTopicInfo replaces it with the loaded one.
        if (!TextUtils.isEmpty(topicInfo.getTitle())) {
            mTitle.setTitleText(topicInfo.getTitle());
        }
        mTitle.setLeftButtonBack(R.drawable.fanhui_bai);
        mTitle.setRightButtonImage(R.drawable.fenxiang_bai);
        mTitle.setRightButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTopic();
            }
        });
        LinearLayout content = getBaseContentLayout();
        content.setBackgroundColor(Color.WHITE);
        content.addView(createBottomBar());
        // Applies 5dp spacing across the grid's column count; position 0 is the header and gets no
        // spacing.
        MyItemDecoration itemDecoration = new MyItemDecoration(
                UIHelper.dip2px(mActivity, 5),
                getRecycleViewGridNum(), true);
        itemDecoration.addForceNoSpacingPosition(0);
        recyclerViewUtil.getRecyclerView().addItemDecoration(itemDecoration);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PositionStateEvent positionStateEvent) {
        // When not selected, the event's position value is treated as a circle id and the first
        // post with that id is removed; with no match the list stays as is. When selected, the
        // whole list reloads from page 1.
        if (!positionStateEvent.getSelected()) {
            int circleId = positionStateEvent.getPosition();
            for (int i = 0; i < dataList.size(); i++) {
                CircleInfo info = dataList.get(i);
                if (info.getId() == circleId) {
                    dataList.remove(info);
                    notifyDataSetChanged();
                    // Stopping right after the removal keeps the loop from running over the
                    // shifted list.
                    break;
                }
            }
        } else {
            refresh();
        }
    }

    private View createBottomBar() {
        View bar = LayoutInflater.from(mActivity).inflate(R.layout.bottom_topic_detail, null);
        bar.findViewById(R.id.btd_btn_join).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                // Logged-out users are sent to log in instead of to the post screen.
                if (!UIUtil.isLogin()) {
                    UIUtil.toLogin(mActivity);
                } else {
                    UmengStatisUtils.staticsCircle("话题详情页","参与话题");
                    PostActivity.start(mActivity, topicInfo);
                }
            }
        });
        return bar;
    }

    // callback modes: 0 = initial load, 1 = refresh, 2 = load more
    @Override
    public void initData() {
        // Initial load and refresh both reset to page 1; loadMore increments first, so after page
        // 1 the next request asks for page 2.
        page = 1;
        HttpManager.buildBaseParams().getTopicDetail(topicId, page, size, new PageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getTopicDetail(topicId, page, size, new PageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        ++page;
        HttpManager.buildBaseParams().getTopicDetail(topicId, page, size, new PageLoadCallback(2));
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    public int getRecycleViewGridNum() {
        return 2;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        TopicDetailAdapter adapter = new TopicDetailAdapter(mActivity, dataList, new OnListener() {
            @Override
            public void onListen(Object bean) {
                openCircle((CircleInfo) bean);
            }

            public void openCircle(CircleInfo bean) {
                // A null item is ignored.
                if (bean != null) {
                    CircleDetailNewActivity.launch(mActivity, bean.getId(), false);
                }
            }
        });
        adapter.addHeaderView(createHeaderView());
        return adapter;
    }

    private View createHeaderView() {
        View header = LayoutInflater.from(mActivity).inflate(R.layout.header_topic_detail, null);
        // Binding with this as target fills the @BindView header fields from the header view,
        // which bindTopicInfo then writes to.
        ButterKnife.bind(this, header);
        return header;
    }

    protected List<CircleInfo> parseTopicDetail(TopicDetailData bean) {
        List<CircleInfo> data = null;
        if (bean != null) {
            TopicDetailData.InfoBean topicInfo = bean.getInfo();
            if (topicInfo != null) {
                bindTopicInfo(topicInfo);
                data = topicInfo.getDynamic_list();
            }
        }
        return data;
    }

    private void bindTopicInfo(final TopicDetailData.InfoBean info) {
        if (detailBound) return;
        topicDetail = info;
        mTitle.setTitleText(info.getTitle());
        descTv.setText(info.getDescription());
        GlideUtil.instance().setCircleImage(mActivity, info.getThumb(), image);
        GlideUtil.instance().setSimpleBlur(mActivity, info.getThumb(), bgImage, UIUtil.getDefaultId());
        createUser.setText(info.getNickname());
        // The count is wrapped in parentheses with a unit character, e.g. 12 gives "(12个)".
        numText.setText("(" + info.getCount() + "个)");
        createUser.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                PersonCircleActivity.start(mActivity, info.getUserid(), info.getNickname());
            }
        });
        detailBound = true;
    }

    private void shareTopic() {
        // Does nothing until the detail has loaded, since the thumb and share fields come from it.
        if (topicDetail != null) {
            new ShareDialog(mActivity, topicDetail.getThumb(), "壁纸精灵话题", topicDetail.getShareDes(), topicDetail.getShareUrl()).show();
        }
    }
}
