/*
 * Shows a paged, pull-to-refresh feed of circle posts and shows or hides the main activity's
 * bottom bar as the user scrolls. Loading starts from lazyLoad or a pull. Either one resets page
 * to 1 and replaces the adapter data, while the adapter's load-more callback raises page and
 * appends the next batch. Both requests send the stored user's token and id, or empty strings when
 * no user is stored. The swipe layout is disabled while a pulled refresh runs and enabled again on
 * success, failure or pause. Posting goes through a login check and a request code whose result
 * reloads the feed.
 */
package com.solnoza.wallpaper.ui.circle;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.MainActivity;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.CircleListAdapter;
import com.solnoza.wallpaper.adapter.item.CircleItem;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.CircleInfo;
import com.solnoza.wallpaper.ui.activity.LoginActivity;
import com.solnoza.wallpaper.ui.activity.PostCirclePhotoActivity;
import com.solnoza.wallpaper.ui.activity.UserHomeActivity;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.circle_recycleview)
    RecyclerView circleRecycleview;
    @BindView(R.id.circle_swipeRefreshLayout)
    SwipeRefreshLayout circleSwipeRefreshLayout;

    /**
     * Created in initAdapter; initView and every later method use it, so initAdapter has to run
     * before initView.
     */
    CircleListAdapter circleAdapter;

    /**
     * Cast from the host activity in initView; the scroll listener calls it, so this fragment
     * expects to be hosted by MainActivity.
     */
    MainActivity mainActivity;
    /**
     * The platform touch slop: accumulated scroll must pass it before the bottom bar changes, so
     * small jitters are ignored.
     */
    private int scrollThreshold;
    /**
     * Signed sum of vertical scroll since the last change to the bar; it goes back to 0 after each
     * change.
     */
    private int scrollDistance = 0;


    /**
     * Request code passed when starting the post screen and matched again in onActivityResult.
     */
    private static final int REQUEST_POST_CIRCLE = 9876;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initAdapter() {
        circleAdapter = new CircleListAdapter(getActivity());
    }

    @Override
    protected void initView() {
        initTitleBar();

        circleRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        circleRecycleview.setAdapter(circleAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list nears
        // its end.
        circleAdapter.setOnLoadMoreListener(this,circleRecycleview);
        circleAdapter.setOnItemChildClickListener(this);
        circleSwipeRefreshLayout.setOnRefreshListener(this);

        // Inflates the header layout once and adds it above the post rows.
        addHeaderView();

        mainActivity = (MainActivity) getActivity();
        scrollThreshold = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        //根据滚动方向切换主界面底部栏
        circleRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With a slop of 8 px, scrolls of dy 5 and then 4 sum to 9 and pass the check, so
                // the positive total calls setBottomVisible(true) and the sum resets. A later
                // single dy of -10 hides the bar.
                scrollDistance = scrollDistance + dy;
                if (Math.abs(scrollDistance) > scrollThreshold) {
                    if(scrollDistance>0){
                        mainActivity.setBottomVisible(true);
                    }else{
                        mainActivity.setBottomVisible(false);
                    }
                    scrollDistance = 0;
                }

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load reuses the refresh path, so it always fetches page 1.
        refreshCircleList();
    }

    //设置标题栏
    private void initTitleBar() {

        // INVISIBLE rather than GONE keeps the arrow's space in the title layout.
        titlelayoutBack.setVisibility(View.INVISIBLE);
        titlelayoutTitle.setText("图迷圈");
        titlelayoutTitle.setTextColor(Color.parseColor("#4D4D4D"));

        titlelayoutRootview.setBackgroundResource(R.color.titlelayout_bg);

        titlelayoutRightbutton.setImageResource(R.drawable.fabu);
        titlelayoutRightbutton.setVisibility(View.GONE);
    }

    //添加头部视图
    private void addHeaderView() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_header, null);
        circleAdapter.addHeaderView(headView);
    }

    /**
     * Page number of the last requested batch: refresh sets it to 1 and each load-more request
     * increments it before sending.
     */
    int page = 1;
    /**
     * Kept as a string because getCircleList takes its paging arguments as strings.
     */
    String pageSize = "12";

    //刷新图圈列表
    private void refreshCircleList() {
        page = 1;
        // Empty token and user id are sent when no user is stored, so the request still goes out
        // without a signed-in user.
        String token = "";
        String userid = "";
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        if (userInfo != null) {
            token = userInfo.getToken();
            userid = ""+userInfo.getUserid();
        }
        ApiClient.getInstance().getCircleList(token, userid, "" + page, pageSize, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the callback hands back the parsed list as Object.
                setCircleList((List<CircleInfo>) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the spinner stops and pulling is allowed again; the rows already
                // shown stay in the adapter.
                circleSwipeRefreshLayout.setRefreshing(false);
                circleSwipeRefreshLayout.setEnabled(true);
                circleAdapter.refreshState();
            }
        });
    }

    //更多图圈列表
    private void loadMoreCircles() {
        String token = "";
        String userid = "";
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        if (userInfo != null) {
            token = userInfo.getToken();
            userid = ""+userInfo.getUserid();
        }
        // Incremented before sending, and it stays incremented even if the request fails.
        page++;
        ApiClient.getInstance().getCircleList(token, userid, "" + page, pageSize, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                appendCircleList((List<CircleInfo>) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed page completes the footer and then moves it to its end state, which
                // stops load-more for this list.
                circleAdapter.loadMoreComplete();
                circleAdapter.loadMoreEnd();
            }
        });
    }

    private void setCircleList(List<CircleInfo> circleInfos) {
        // Stops the spinner and re-enables the pulling that onRefresh disabled, before the new
        // data replaces the list.
        circleSwipeRefreshLayout.setRefreshing(false);
        circleSwipeRefreshLayout.setEnabled(true);
        List<CircleItem> circleItems = new ArrayList<>();
        for (CircleInfo circleInfo : circleInfos) {
            circleItems.add(new CircleItem(circleInfo));
        }
        // setNewData replaces the whole list rather than appending, which is why a refresh resets
        // page to 1.
        circleAdapter.setNewData(circleItems);
        circleAdapter.refreshState();
    }

    private void appendCircleList(List<CircleInfo> circleInfos) {
        List<CircleItem> circleItems = new ArrayList<>();
        for (CircleInfo circleInfo : circleInfos) {
            circleItems.add(new CircleItem(circleInfo));
        }
        circleAdapter.addData(circleItems);
        circleAdapter.loadMoreComplete();
        // An empty batch means there are no more pages, so the footer moves to its end state; any
        // non-empty batch leaves load-more active.
        if (circleInfos == null || circleInfos.size() == 0) {
            circleAdapter.loadMoreEnd();
        }

    }


    @Override
    public void onRefresh() {
        // Disabled until the response arrives, so a second pull cannot start another request in
        // the meantime.
        circleSwipeRefreshLayout.setEnabled(false);
        refreshCircleList();
    }

    //点击图圈列表响应
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the avatar child is handled; it opens that poster's home page, passing the post's
        // info.
        switch (view.getId()) {
            case R.id.circle_userimage:
                CircleItem item = (CircleItem) circleAdapter.getItem(position);
                CircleInfo circleInfo = item.getCircleInfo();
                UserHomeActivity.start(getContext(), circleInfo);
                break;
        }
    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        loadMoreCircles();
    }

    @OnClick({2131624427, 2131624430})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_rightbutton:
                // A user who is not logged in gets a toast and the login screen, and the post
                // screen is not started.
                if (!UserManger.getInstance().isLogin()) {
                    ToastUtil.showToastInShort("还没有登录");
                    LoginActivity.start(getContext());
                    return;
                }
                // Started from the fragment with REQUEST_POST_CIRCLE, so the result returns to
                // onActivityResult here.
                PostCirclePhotoActivity.start(this, REQUEST_POST_CIRCLE);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_POST_CIRCLE:
                // 发布成功后刷新列表
                if (resultCode == 1900) {
                    // Goes through lazyLoad, so the list reloads from page 1 with the normal
                    // refresh handling.
                    lazyLoad();
                }

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any refresh spinner and re-enables pulling, so a refresh cut short by leaving the
        // screen does not leave the layout disabled.
        circleSwipeRefreshLayout.setRefreshing(false);
        circleSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the adapter to close its comment dialog as the fragment is destroyed.
        circleAdapter.dismissCommentDialog();
    }
}
