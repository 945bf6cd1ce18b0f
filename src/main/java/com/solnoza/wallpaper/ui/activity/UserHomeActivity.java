/*
 * Shows another user's posts. The CircleInfo passed to start supplies the nickname and avatar for
 * the title and for a header on the list, and loadData fetches that user's circle list into
 * MyCircleListAdapter. If the extra is missing, the activity finishes, and null checks in initView
 * and loadData stop the rest of the setup. The request identifies the viewer by the logged-in
 * user's id and token, or by empty strings when nobody is logged in, and passes the fixed
 * arguments "1" and "12".
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.MyCircleListAdapter;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.CircleItem2;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.bean.CircleInfo;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.image.ImageLoader;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;

import java.util.ArrayList;
import java.util.List;

public class UserHomeActivity extends BaseActivity {


    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Read from the "circleInfo" extra; the header, the title and the owner id in the request all
     * come from it.
     */
    CircleInfo circleInfo;

    MyCircleListAdapter circleAdapter;

    public static void start(Context context, CircleInfo circleInfo) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("circleInfo", circleInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    public void initData() {
        circleInfo = (CircleInfo) getIntent().getSerializableExtra("circleInfo");
        // finish only schedules the close and the later setup calls still run, which is why
        // initView and loadData check for null again.
        if (circleInfo == null)
            finish();

        circleAdapter = new MyCircleListAdapter(this);

    }

    @Override
    public void initView() {
        if (circleInfo == null)
            return;
        titlelayoutTitle.setText(circleInfo.getNickname());
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(circleAdapter);

        // Adds the header after the adapter is attached, so it sits above the items that arrive
        // later.
        addUserHeader(circleAdapter);

    }

    @Override
    public void loadData() {
        if (circleInfo != null)
            loadCircleList();
    }

    @OnClick(R.id.titlelayout_back)
    public void onViewClicked() {
        finish();
    }

    private void addUserHeader(BaseRecyclerViewAdapter myCircleListAdapter) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_mycircle_header, null);
        ImageView imageView = header.findViewById(R.id.mycircle_userimage);
        TextView todayView = header.findViewById(R.id.mycircle_toady);
        View postView = header.findViewById(R.id.mycircle_post);
        TextView nicknameView = header.findViewById(R.id.mycircle_nickname);
        // The post and today views of the shared header layout are hidden; only the nickname and
        // the avatar, rounded with radius 10, are filled in.
        postView.setVisibility(View.GONE);
        todayView.setVisibility(View.GONE);
        nicknameView.setText(circleInfo.getNickname());
        ImageLoader.loadRoundedImage(this, circleInfo.getAvatar(), 10, imageView);
        myCircleListAdapter.addHeaderView(header);
    }

    private void loadCircleList() {

        String userId = "";
        String token = "";
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = "" + userInfo.getUserid();
            token = userInfo.getToken();
        }
        // Arguments in order: viewer token, viewer id, the shown user's id, then "1" and "12".
        ApiClient.getInstance().getUserCircleList(token, userId,circleInfo.getUserid(), "1", "12", new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked cast; the callback's result is expected to be a List of CircleInfo.
                List<CircleInfo> circleItems = (List<CircleInfo>) object;
                onCircleListLoaded(circleItems);
            }

            public void onCircleListLoaded(final List<CircleInfo> items) {
                List<CircleItem2> mItems2 = new ArrayList<CircleItem2>();
                // Each CircleInfo is wrapped in a CircleItem2 and setNewData replaces the list.
                // finishLoading runs here and on failure, so the loading state ends either way.
                for (int i = 0; i < items.size(); i++)
                    mItems2.add(new CircleItem2(items.get(i)));
                circleAdapter.setNewData(mItems2);
                circleAdapter.finishLoading();

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                circleAdapter.finishLoading();
            }
        });

    }
}
