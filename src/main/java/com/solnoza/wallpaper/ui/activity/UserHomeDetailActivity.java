/*
 * Shows one circle post by its id and lets the user delete it. start or startForResult passes the
 * id as the "id" extra. initData reads the id and builds the adapter, initView wires the title bar
 * and list, and loadData fetches the post with the stored user's token and id. The delete button
 * sends the same token, user id and circle id to the server and closes the screen on success.
 */
package com.solnoza.wallpaper.ui.activity;

import android.app.Activity;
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
import com.solnoza.wallpaper.adapter.CircleListAdapter;
import com.solnoza.wallpaper.adapter.entity.CircleItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.bean.CircleInfo;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserHomeDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Result code this screen hands back to a caller that used startForResult.
     */
    public static final int RESULT_UPDATED = 1910;
    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.myhome_detail_recyclerview)
    RecyclerView myhomeDetailRecyclerview;
    /**
     * Created in initData; initView attaches it to the list, and onDestroy uses it to close its
     * comment dialog.
     */
    CircleListAdapter adapter;
    /**
     * Circle id from the "id" extra; null if the activity was started without that extra.
     */
    String circleId;

    public static void start(Context context, String circleId) {
        Intent intent = new Intent(context, UserHomeDetailActivity.class);
        intent.putExtra("id", circleId);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, String circleId, int requestCode) {
        Intent intent = new Intent(context, UserHomeDetailActivity.class);
        intent.putExtra("id", circleId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_home_detail;
    }

    @Override
    public void initData() {
        circleId = getIntent().getStringExtra("id");
        adapter = new CircleListAdapter(this);
        // Set at startup rather than after a delete, so the caller gets RESULT_UPDATED whether the
        // screen closes by back or by a successful delete.
        setResult(RESULT_UPDATED);
    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("动态详情");
        titlelayoutRightbutton.setVisibility(View.VISIBLE);
        titlelayoutRightbutton.setImageResource(R.drawable.shanchu);
        myhomeDetailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        myhomeDetailRecyclerview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, myhomeDetailRecyclerview);
    }

    @Override
    public void loadData() {
        UserInfo info = UserManger.getInstance().getUserInfo();
        // The user id is turned into a string by adding an empty string, so 42 is sent as "42".
        ApiClient.getInstance().getCircleDetail(info.getToken(), info.getUserid() + "", circleId, new HttpCallback<CircleInfo>() {
            @Override
            public void onSuccess(CircleInfo circleInfo) {
                // The response is a single post, so the list is rebuilt as a one-item list, and
                // setNewData replaces whatever the adapter held before.
                List<CircleItem> data = new ArrayList<>();
                data.add(new CircleItem(circleInfo));
                adapter.setNewData(data);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @OnClick({R.id.titlelayout_back, R.id.titlelayout_rightbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.titlelayout_rightbutton:
                deleteCircle();
                break;
        }
    }

    /**
     * On success shows a toast and closes the screen; on failure shows the server message and
     * keeps the screen open.
     */
    private void deleteCircle() {
        UserInfo info = UserManger.getInstance().getUserInfo();
        ApiClient.getInstance().deleteCircle(info.getToken(), info.getUserid() + "", circleId, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                ToastUtil.showToastInShort("删除成功");
                UserHomeDetailActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.showToastInShort("删除失败：" + message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any comment dialog the adapter opened, along with the screen.
        adapter.dismissCommentDialog();
    }

    /**
     * The list only ever holds one post, so a load-more request is completed and marked as ended
     * at once, which stops the adapter asking for more pages.
     */
    @Override
    public void onLoadMoreRequested() {
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }
}
