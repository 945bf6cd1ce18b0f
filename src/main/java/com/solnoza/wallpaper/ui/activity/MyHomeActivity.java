/*
 * Shows the signed-in user's own circle posts in a vertical list. loadData fetches page one from
 * ApiClient using the stored user's token and id. Tapping a row opens UserHomeDetailActivity for
 * that post's id, and tapping the post button inside a row opens PostCirclePhotoActivity. Both are
 * started with REQUEST_CODE, so onActivityResult reloads the list when either returns result 1900
 * or 1910. PostCirclePhotoActivity returns 1900 as its RESULT_POSTED after a successful post.
 * initView relies on the adapter that initData creates.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.MyCircleListAdapter;
import com.solnoza.wallpaper.adapter.entity.CircleItem2;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.CircleInfo;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;

import java.util.ArrayList;
import java.util.List;

public class MyHomeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static void start(Context c) {
        Intent intent = new Intent(c, MyHomeActivity.class);
        c.startActivity(intent);
    }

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
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Serves both as the RecyclerView's adapter and as the source of tapped items. Each refresh
     * replaces its data as a whole.
     */
    MyCircleListAdapter circleAdapter;
    int pageNo = 1;
    String categoryId = "12";

    /**
     * Sent with every screen started from here, and onActivityResult only reloads for results that
     * carry it.
     */
    public static final int REQUEST_CODE = 998;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_home;
    }

    @Override
    public void initData() {
        circleAdapter = new MyCircleListAdapter(this);
    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("个人中心");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        recycleview.setLayoutManager(new LinearLayoutManager(MyHomeActivity.this));
        recycleview.setAdapter(circleAdapter);
        // Whole-row taps go to onItemClick, while taps on child views the adapter marks clickable
        // go to onItemChildClick.
        circleAdapter.setOnItemClickListener(this);
        circleAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void loadData() {
        requestCircleList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result code reloads page one. Any other code, or a result for a different
        // request, leaves the list unchanged.
        if (requestCode == REQUEST_CODE && resultCode == 1900) {
            loadData();
        }
        if (requestCode == REQUEST_CODE && resultCode == 1910) {
            loadData();
        }
    }

    private void requestCircleList() {
        // Always fetches the first page, so a reload after returning from another screen starts
        // over instead of appending.
        pageNo = 1;
        final UserInfo userInfo = UserManger.getInstance().getUserInfo();
        ApiClient.getInstance().getMyCircleList(userInfo.getToken(), "" + userInfo.getUserid(), "" + pageNo, categoryId, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The callback's object is cast to a list of CircleInfo, and each entry is wrapped
                // in a CircleItem2 for the adapter.
                handleCircles((List<CircleInfo>) obj);
            }

            public void handleCircles(List<CircleInfo> circles) {
                List<CircleItem2> list = new ArrayList<>();
                for (int i = 0; i < circles.size(); i++) {
                    list.add(new CircleItem2(circles.get(i)));
                }
                // setNewData replaces everything shown. For example, a reload that returns 3 posts
                // leaves exactly 3 rows, even if 20 were shown before.
                circleAdapter.setNewData(list);
                circleAdapter.onLoadFinished();
            }

            @Override
            public void onFailure(int status, String msg) {
                // Called on both the success and failure paths, so the adapter is told the request
                // ended whether or not rows came back.
                circleAdapter.onLoadFinished();
            }
        });

    }

    private void loadMoreCircleList() {
        pageNo++;
        final UserInfo userInfo = UserManger.getInstance().getUserInfo();

        ApiClient.getInstance().getMyCircleList(userInfo.getToken(), "" + userInfo.getUserid(), "" + pageNo, categoryId, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleCircles((List<CircleInfo>) obj);
            }

            public void handleCircles(List<CircleInfo> circles) {

            }

            @Override
            public void onFailure(int status, String msg) {

            }
        });
    }

    @OnClick(R.id.titlelayout_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's CircleInfo id is passed as a string. REQUEST_CODE lets a 1900 or 1910
        // result reload this list.
        CircleItem2 circleItem = (CircleItem2) circleAdapter.getItem(position);
        UserHomeDetailActivity.startForResult(MyHomeActivity.this, "" + circleItem.getCircleInfo().getId(), REQUEST_CODE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the post button inside a row is handled, and any other child id is ignored.
            case R.id.mycircle_post:
                PostCirclePhotoActivity.start(MyHomeActivity.this, REQUEST_CODE);
                break;
        }
    }
}
