/*
 * Shows the newest circle posts below a header carousel of ads with a dot indicator. initData
 * loads the ads and the first page of posts, while refresh and loadMore only request posts, using
 * page and size from BaseListFragment. Event subscribers keep the list in step with the rest of
 * the app: follow changes patch matching rows in place, an unselected post is dropped locally, and
 * a selected one reloads the list. Two further events are paired so that a view is posted as
 * ViewAttachedEvent only after both have arrived, in either order.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnItemClickListen;
import com.jiujie.base.jk.OnMyPageChangeListener;
import com.jiujie.base.widget.AdvertViewGroup;
import com.jiujie.base.widget.RadioGroupLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.CircleAdInfo;
import com.solnoza.wallpaper.httpnew.bean.CircleAdListData;
import com.solnoza.wallpaper.httpnew.bean.CircleInfo;
import com.solnoza.wallpaper.httpnew.bean.CircleListData;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.ui.adapter.CircleNewestAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.ui.circle.activity.TopicDetailActivity;
import com.solnoza.wallpaper.utils.ApkDownloader;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子-动态
 */

public class CircleNewestFragment extends BaseListFragment<CircleListData, CircleInfo> {

    /**
     * These header views are assigned when getAdapter builds the header, and showAds and
     * setupRadioGroup use them, so the header must exist before ad data arrives.
     */
    private AdvertViewGroup adViewGroup;
    private RadioGroupLayout radioGroup;
    /**
     * Kept so the follow-state subscriber can notify single rows.
     */
    private CircleNewestAdapter adapter;
    /**
     * The view last received through ViewDetachedEvent; together with homeGuideShown it decides
     * when ViewAttachedEvent is posted.
     */
    private View newestFirstView;
    private boolean homeGuideShown;

    @Override
    protected List analysisData(CircleListData json) {
        return parseNewestData((CircleListData) json);
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        adapter = new CircleNewestAdapter(mActivity, dataList);
        adapter.setGuideEnabled(true);
        adapter.addHeaderView(createHeaderView());
        return adapter;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.SelectStateEvent event) {
        // Every post by the user named in the event gets its follow flag set to 1 or 0, and its
        // row is notified. For example, with user 7 active and posts by user 7 at indexes 2 and 5,
        // both posts become 1 and both rows are notified.
        int userId = event.getId();
        for (int i = 0; i < dataList.size(); i++) {
            CircleInfo info = dataList.get(i);
            int userid = info.getUserid();
            if (userid == userId) {
                info.setIs_foucs(event.getActive() ? 1 : 0);
                adapter.notifyItemChanged1(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.PositionStateEvent event) {
        // When not selected, the item whose id equals the event's position value is removed
        // locally, and the loop returns after the first match. When selected, the list reloads
        // from page 1.
        if (!event.getSelected()) {
            final int id = event.getPosition();
            for (int i = 0; i < dataList.size(); i++) {
                CircleInfo info = dataList.get(i);
                int circleId = info.getId();
                if (circleId == id) {
                    dataList.remove(info);
                    notifyDataSetChanged();
                    return;
                }
            }
        } else {
            refresh();
        }
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_circle_newest, null);
        adViewGroup = (AdvertViewGroup) headerView.findViewById(R.id.hcn_adViewGroup);
        radioGroup = (RadioGroupLayout) headerView.findViewById(R.id.hcn_radioGroup);

        adViewGroup.initActivity(mActivity);
        adViewGroup.setOnMyPageChangeListener(new OnMyPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Only indexes that have an indicator child are checked; with 3 dots, pages 0 to 2
                // move the dot and page 3 is ignored.
                if (radioGroup.getChildCount() - 1 >= arg0) {
                    radioGroup.check(arg0);
                }
            }
        });

        return headerView;
    }

    private void loadAd() {
        HttpManager.buildBaseParams().getCircleHeadAds(new HttpCallback() {
            @Override
            public void onSucceed(Object json) {
                handleAdData((CircleAdListData) json);
            }

            public void handleAdData(CircleAdListData json) {
                if (json != null) {
                    List<CircleAdInfo> ads = json.getInfo();
                    showAds(ads);
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed ad request also marks the fragment's loading as failed and shows the
                // message.
                setLoadingFail();
                UIHelper.showToastShort(mActivity, msg);
            }
        });
    }

    private void setupRadioGroup(int size, int position) {
        // The dots are rebuilt only when their count differs from the ad count, so reloading the
        // same number of ads just moves the checked dot.
        if (radioGroup.getChildCount() == size) {
            if (radioGroup.getChildCount() - 1 >= position) {
                radioGroup.check(position);
            }
        } else {
            radioGroup.removeAllViews();
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_radio, radioGroup, false);
                radioGroup.addView(view);
            }

            if (radioGroup.getChildCount() - 1 >= position) {
                radioGroup.check(position);
            }
        }
    }

    private void showAds(final List<CircleAdInfo> ads) {
        // A null or empty ad list changes nothing; otherwise the indicator is reset to the first
        // dot.
        if (ads != null && ads.size() > 0) {
            setupRadioGroup(ads.size(), 0);
            // Image URLs are kept in ad order, so a click position indexes straight into ads.
            List<String> datas = new ArrayList<>();
            for (CircleAdInfo item : ads) {
                String imageUrl = item.getImageurl();
                datas.add(imageUrl);
            }

            adViewGroup.setDataList(datas);
            adViewGroup.setOnItemClickListen(new OnItemClickListen() {
                @Override
                public void click(int position) {

                    UmengStatisUtils.staticsCircle("图迷动态轮播图", "点击");

                    CircleAdInfo ads1 = ads.get(position);
                    String type = ads1.getType();
                    // An empty type, or any type other than topic, url or app, does nothing beyond
                    // the click statistic.
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("topic")) {
                            CircleAdInfo.DataBean data = ads1.getData();
                            TopicInfo info = new TopicInfo(data.getTopid(), data.getName());
                            TopicDetailActivity.start(mActivity, info);
                        } else if (type.equals("url")) {
                            if (!TextUtils.isEmpty(ads1.getLinkurl())) {
                                Intent intent = new Intent();
                                // The VIEW intent is started in a new task, and an empty link does
                                // nothing.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(ads1.getLinkurl());
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        } else if (type.equals("app")) {
                            if (!TextUtils.isEmpty(ads1.getLinkurl())) {
                                String name = ads1.getName();
                                // The download name falls back from the ad's name to its data
                                // name, and then to the current time formatted as yyyy_MM_dd.
                                if (TextUtils.isEmpty(name)) {
                                    CircleAdInfo.DataBean data = ads1.getData();
                                    name = data.getName();
                                }

                                if (TextUtils.isEmpty(name)) {
                                    long nowTime = System.currentTimeMillis();
                                    name = UIHelper.timeLongHaoMiaoToString(nowTime, "yyyy_MM_dd");
                                }

                                ApkDownloader.getInstance().startDownload(getActivity(), ads1.getLinkurl(),
                                        name, StorageUtil.TMP_DIR);
                            }
                        }
                    }

                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onCircleHomeGuideDismiss(EventPayloads.RefreshEvent event) {
        // Records that this event arrived. If the view is already known it is posted now;
        // otherwise onCircleNewestFirstShow posts it when the view arrives.
        homeGuideShown = true;
        if (newestFirstView != null) {
            EventBus.getDefault().post(new EventPayloads.ViewAttachedEvent(newestFirstView));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onCircleNewestFirstShow(EventPayloads.ViewDetachedEvent event) {
        newestFirstView = event.getView();
        // Posts only after the RefreshEvent has been seen, so the order in which the two events
        // arrive does not matter.
        if (homeGuideShown) {
            EventBus.getDefault().post(new EventPayloads.ViewAttachedEvent(newestFirstView));
        }
    }

    @Override
    protected void initUI() {
        recyclerViewUtil.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断当RecyclerView停止滑动时
                UIHelper.showLog("newState:" + newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动停止
                        UIHelper.showLog("滑动停止");
                        // Idle posts true and dragging posts false, while settling is only logged,
                        // so subscribers keep the dragging value during a fling.
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(true));
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //触摸滑动
                        UIHelper.showLog("触摸滑动");
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(false));
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //抛起滑动
                        UIHelper.showLog("SCROLL_STATE_SETTLING");
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Ads are fetched only here, so refresh and loadMore leave the carousel unchanged.
        loadAd();

        page = 1;
        HttpManager.buildBaseParams().getFriendsWall(page, size, new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getFriendsWall(page, size, new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        page++;
        // Incremented before the request, so after initData sets 1 the first loadMore asks for
        // page 2.
        HttpManager.buildBaseParams().getFriendsWall(page, size, new FragmentPageLoadCallback(2));
    }

    protected List<CircleInfo> parseNewestData(CircleListData json) {
        // A null response gives null; otherwise the info list is returned as the page's posts.
        return json != null ? json.getInfo() : null;
    }
}
