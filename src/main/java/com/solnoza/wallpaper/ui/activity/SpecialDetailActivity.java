/*
 * Shows one special topic: it reads the topic id from the launching intent, fetches page 1 of its
 * detail from WallpaperApi, fills a three-column grid with the topic's items and builds a header
 * with cover image, description and follow button. Pull-to-refresh reruns the first-page request,
 * which resets paging and rebuilds the header. Reaching the list end requests the next page and
 * appends it. The detailInfo field, set by every successful first-page load, is shared by the
 * header, the follow toggle and sharing. Follow and unfollow go through HttpManager, update the
 * button and post a PageStateEvent.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.SpecialDetailListAdapter;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.SpecialDetailItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads.PageStateEvent;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.SpecialDetailInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.utils.SystemUtils;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.view.spacing.SpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情
 */
public class SpecialDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.specialdetail_recyclerView)
    RecyclerView specialdetailRecyclerView;
    @BindView(R.id.specialdetail_swipeRefreshLayout)
    SwipeRefreshLayout specialdetailSwipeRefreshLayout;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;

    /**
     * Created in initView and filled by requestDetail, which replaces the data, and by
     * loadMoreDetail, which appends to it.
     */
    SpecialDetailListAdapter listAdapter;
    /**
     * Read from the "specialInfoId" extra that both launchers put in the intent.
     */
    String specialId;
    /**
     * One-based page number: requestDetail resets it to 1, loadMoreDetail increments it before
     * requesting and decrements it again on failure.
     */
    int pageIndex = 1;
    /**
     * Passed unchanged as the list-type argument of every getSpecialDetail request.
     */
    String listType = "12";

    /**
     * The header views are reassigned by addHeader on each first-page load, so they are null until
     * one succeeds.
     */
    TextView focusButton;
    ImageView coverImage;
    TextView contentText;
    /**
     * Null until the first successful load; it is the same object the header's follow listener
     * captured, so state changes made here are seen by that listener.
     */
    SpecialDetailInfo detailInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_detail;
    }

    /**
     * Uses the same extra key that initView reads, so callers only pass the id.
     */
    public static void start(Context context, String specialId) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra("specialInfoId", specialId);
        context.startActivity(intent);
    }


    /**
     * Same extra as start, but launched through the fragment so the request code is delivered back
     * to that fragment.
     */
    public static void startForResult(Fragment fragment, String specialId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SpecialDetailActivity.class);
        intent.putExtra("specialInfoId", specialId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        specialId = getIntent().getStringExtra("specialInfoId");
        // finish() only schedules closing, so execution continues and the adapter below is still
        // created.
        if (specialId == null || specialId.isEmpty()) {
            ToastUtil.showToastInShort("获取专题信息失败，请重试!");
            finish();
        }
        listAdapter = new SpecialDetailListAdapter(this);
    }

    @Override
    public void initData() {
        specialdetailRecyclerView.addItemDecoration(new SpacingItemDecoration(2));
        // Three columns per row.
        specialdetailRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        specialdetailRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the last item
        // is reached.
        listAdapter.setOnLoadMoreListener(this, specialdetailRecyclerView);
        specialdetailSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
        requestDetail(specialId + "");
    }


    @OnClick({R.id.titlelayout_back, R.id.titlelayout_rightbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.titlelayout_rightbutton:
                share();
                break;
        }
    }

    /**
     * 请求数据
     */
    private void requestDetail(String specialId) {
        // Resetting here makes a refresh restart paging, so the next load-more asks for page 2.
        pageIndex = 1;
        WallpaperApi.getInstance().getSpecialDetail(specialId, pageIndex + "", listType, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                SpecialDetailInfo info = (SpecialDetailInfo) data;
                handleDetail(info);
            }

            // detailInfo must be set before updateFocusButton reads it, and addHeader must run
            // first because it assigns focusButton.
            public void handleDetail(SpecialDetailInfo info) {
                detailInfo = info;
                specialdetailSwipeRefreshLayout.setRefreshing(false);
                List<SpecialDetailItem> items = new ArrayList<>();
                List<SpecialDetailInfo.ListBean> list = info.getList();
                for (int i = 0; i < list.size(); i++) {
                    SpecialDetailItem listItem = new SpecialDetailItem(list.get(i));
                    items.add(listItem);
                }
                // setNewData replaces rather than appends, so a refresh does not duplicate items.
                listAdapter.setNewData(items);
                addHeader(listAdapter, info);
                updateFocusButton();
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // On failure only the spinner stops; the current list, header and detailInfo stay
                // as they were.
                specialdetailSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    private void loadMoreDetail(String specialId) {
        // Incremented before the request: after a first load, pageIndex goes from 1 to 2 and "2"
        // is sent.
        pageIndex++;
        WallpaperApi.getInstance().getSpecialDetail(specialId, pageIndex + "", listType, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                SpecialDetailInfo info = (SpecialDetailInfo) data;
                handleMore(info);

            }

            public void handleMore(SpecialDetailInfo info) {
                List<SpecialDetailItem> items = new ArrayList<>();
                List<SpecialDetailInfo.ListBean> list = info.getList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        SpecialDetailItem listItem = new SpecialDetailItem(list.get(i));
                        items.add(listItem);
                    }
                }
                // Items are appended and the loading state cleared before checking for the end.
                listAdapter.addData(items);
                listAdapter.loadMoreComplete();
                // A null or empty page means no more data, and loadMoreEnd stops further load-more
                // requests.
                if (list == null || list.size() == 0) {
                    listAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // Rolls back the increment so the next attempt asks for the same page: if page 3
                // fails, pageIndex returns to 2 and the retry requests 3 again.
                pageIndex--;
                listAdapter.loadMoreComplete();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Reloads page 1 and rebuilds the header with fresh follow state.
        requestDetail(specialId + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SpecialDetailItem item = (SpecialDetailItem) listAdapter.getItem(position);
        // Opens the wallpaper detail for the tapped item's id.
        WallpaperDetailActivity.start(this, item.getSpecialDetail().getId() + "", "1");
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreDetail(specialId + "");
    }

    /**
     * 添加头部
     */
    private void addHeader(final BaseRecyclerViewAdapter adapter, final SpecialDetailInfo info) {

        // The cover is as wide as the screen minus the dp12 dimension, and its height is 0.478 of
        // that width.
        float width = getResources().getDimension(R.dimen.dp12);
        int currentWidth = (int) (SystemUtils.getScreenWidth(this) - width);
        // Example: on a 1080 px screen where dp12 resolves to 36 px, the width is 1044 and the
        // height is (int)(1044 × 0.478) = 499.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(currentWidth, (int) (currentWidth * 0.478));

        titlelayoutTitle.setText(info.getTitle());
        View header = getLayoutInflater().inflate(R.layout.item_specialdetail_header, null);
        coverImage = header.findViewById(R.id.specialdetail_image);
        coverImage.setLayoutParams(params);
        focusButton = header.findViewById(R.id.specialdetail_focus_button);
        contentText = header.findViewById(R.id.specialdetail_content);

        // Removing the previous header keeps a refresh from stacking a second header above the
        // list.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(header);

        focusButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                // info is the same object as detailInfo, which follow and unfollow update, so
                // after a successful follow the next tap takes the unfollow branch.
                if (info.getIsfocus() == 1) {
                    unfollow("" + info.getId());
                } else {
                    follow("" + info.getId());
                }
            }
        });
        bindHeader(info);
    }

    private void bindHeader(SpecialDetailInfo info) {
        // Loads the cover thumbnail, with UIUtil.getDefaultId() as the default image.
        GlideUtil.instance().setDefaultImage(this, info.getThumb(), coverImage, UIUtil.getDefaultId());
        contentText.setText(info.getDescription());
    }


    /**
     * Not-logged-in users are sent to login and no request is made.
     */
    private void follow(final String specialId) {
        //1，判断是否已经登录
        if (!UIUtil.isLogin()) {
            UIUtil.toLogin(activity);
            ToastUtil.showToastInLong("还没有登录");
            return;
        }
        //2，请求接口数据
        HttpManager.buildBaseParams().followSpecial(specialId, new HttpCallback(activity, true) {
            @Override
            public void onSucceed(Object data) {
                onFollowed((BaseData) data);
            }

            public void onFollowed(BaseData data) {
                //3,更新界面
                detailInfo.setIsfocus(1);
                updateFocusButton();
                //4，发送通知
                EventBus.getDefault().post(new PageStateEvent(Integer.valueOf(specialId), true));
            }

            @Override
            public void onFail(String msg) {
                // On failure the follow state and button are left unchanged.
                ToastUtil.showToastInLong("关注失败 ：" + msg);
            }
        });
    }

    /**
     * Same steps as follow, but it clears the focus flag and posts false.
     */
    private void unfollow(final String specialId) {
        //1，判断是否已经登录
        if (!UIUtil.isLogin()) {
            UIUtil.toLogin(activity);
            ToastUtil.showToastInLong("还没有登录");
            return;
        }
        //2，请求接口数据
        HttpManager.buildBaseParams().unfollowSpecial(specialId, new HttpCallback(activity, true) {
            @Override
            public void onSucceed(Object data) {
                onUnfollowed((BaseData) data);
            }

            public void onUnfollowed(BaseData data) {
                //3,更新界面
                detailInfo.setIsfocus(0);
                updateFocusButton();
                //4，发送通知
                EventBus.getDefault().post(new PageStateEvent(Integer.valueOf(specialId), false));
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToastInLong("取消关注失败 ：" + msg);
            }
        });
    }

    // 根据关注状态刷新关注按钮
    private void updateFocusButton() {
        if (detailInfo.getIsfocus() == 1) {
            focusButton.setSelected(true);
            focusButton.setText("已关注");
        } else {
            focusButton.setSelected(false);
            focusButton.setText("关注");
        }
    }

    private void share() {
        // Before the first successful load there is nothing to share, so a tap does nothing.
        if (detailInfo == null) {
            return;
        }
        new ShareDialog(activity, detailInfo.getThumb(), detailInfo.getTitle(), detailInfo.getShareDes(), detailInfo.getShareUrl())
                .show();
    }
}
