/*
 * Shows posting guidelines as HTML fetched from ApiClient.getPostTips and rendered in a WebView,
 * with a back button that closes the screen. loadData sends the user's id and token when a user is
 * stored, and empty strings otherwise, so the request still goes out when nobody is signed in. On
 * failure, a short toast shows the server's message, or fallback text when that message is empty.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.PostTipInfo;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;

public class PostTipsActivity extends BaseActivity {


    public static void start(Context c) {
        Intent intent = new Intent(c, PostTipsActivity.class);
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
    @BindView(R.id.posttip_webview)
    WebView posttipWebview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_tips;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("投稿须知");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadData() {
        String userId = "";
        String token = "";
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserid() + "";
            token = userInfo.getToken();
        }
        ApiClient.getInstance().getPostTips(userId, token, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleTipInfo((PostTipInfo) obj);
            }

            public void handleTipInfo(PostTipInfo tipInfo) {
                // The HTML from getScalar is loaded with a null base URL and no history URL, so
                // relative links in it have no base to resolve against.
                posttipWebview.loadDataWithBaseURL(null, tipInfo.getScalar(), "text/html", "UTF-8", null);
            }

            @Override
            public void onFailure(int status, String msg) {
                Toast.makeText(PostTipsActivity.this, TextUtils.isEmpty(msg) ? "加载失败" : msg,
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.titlelayout_back)
    public void onViewClicked() {
        finish();
    }
}
