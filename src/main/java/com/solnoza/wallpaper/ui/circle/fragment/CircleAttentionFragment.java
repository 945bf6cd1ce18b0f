/*
 * Shows the feed of followed users. Each page request goes to the attention-list endpoint, and
 * parsing the response both returns the dynamic posts that fill the list and loads a horizontal
 * strip of followed users into the adapter header. Page state (page, size, dataList) comes from
 * BaseListFragment: initData and refresh reset page to 1, while loadMore advances it. Scroll state
 * changes are broadcast as FlagEvent, and any SelectStateEvent reloads the first page.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.CircleAttentionListData;
import com.solnoza.wallpaper.httpnew.bean.CircleInfo;
import com.solnoza.wallpaper.httpnew.bean.SimpleUser;
import com.solnoza.wallpaper.ui.adapter.CircleAttentionUserAdapter;
import com.solnoza.wallpaper.ui.adapter.CircleNewestAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子-关注
 */

public class CircleAttentionFragment extends BaseListFragment {

    /**
     * This view is inside the header layout, so createHeaderView binds it rather than the
     * fragment's main view, and showUserList needs it bound first.
     */
    @BindView(R.id.hca_list)
    RecyclerView headerUserListView;

    /**
     * True once the header strip has an adapter; it is cleared whenever the post list is empty at
     * parse time, so the strip can be rebuilt.
     */
    private boolean userListLoaded;

    @Override
    protected List analysisData(Object json) {
        return parseAttentionData((CircleAttentionListData) json);
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        CircleNewestAdapter adapter = new CircleNewestAdapter(mActivity, dataList);
        adapter.setHideAttention(true);
        adapter.addHeaderView(createHeaderView());
        return adapter;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.SelectStateEvent event) {
        // Any follow-state change reloads the whole feed from page 1 rather than patching single
        // rows.
        refresh();
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_circle_attention, null);
        ButterKnife.bind(this, headerView);

        UIHelper.initRecyclerViewH(mActivity, headerUserListView);
        return headerView;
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
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动停止
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(true));
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //触摸滑动
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(false));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        // Callback code 0 marks the initial load; refresh passes 1 and loadMore passes 2.
        HttpManager.buildBaseParams().getCircleAttentionList(page, size, new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getCircleAttentionList(page, size, new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request, so after initData sets 1 the first loadMore
        // asks for page 2.
        page++;
        HttpManager.buildBaseParams().getCircleAttentionList(page, size, new FragmentPageLoadCallback(2));
    }

    protected List<CircleInfo> parseAttentionData(CircleAttentionListData json) {
        // A null response or a missing info block yields null, and the user strip is left
        // untouched.
        if (json != null) {
            CircleAttentionListData.InfoBean info = json.getInfo();
            if (info != null) {
                //解析用户列表
                List<SimpleUser> userList = info.getUser_list();
                showUserList(userList);

                List<CircleInfo> listDy = info.getDynamic();
                return listDy;
            }
        }
        return null;
    }

    private void showUserList(List<SimpleUser> userList) {
        // On the first load dataList is empty, so the flag resets and the strip gets the users. On
        // page 2 the list already has items, so the flag stays true and the strip keeps its first
        // user list.
        if (dataList.size() == 0) {
            userListLoaded = false;
        }
        if (!userListLoaded) {
            userListLoaded = true;
            CircleAttentionUserAdapter adapter = new CircleAttentionUserAdapter(mActivity, userList);
            headerUserListView.setAdapter(adapter);
        }
    }

}
