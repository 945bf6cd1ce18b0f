/*
 * Shows one circle post and lets its owner delete it. start launches the screen for a result, with
 * the post id and an owner flag. initView shows the delete icon only to the owner, and initData
 * loads the post, sending the user's id and token when logged in. Confirming a delete calls the
 * delete API. On success, the deleted flag makes finish return the post id with RESULT_OK.
 */
package com.solnoza.wallpaper.ui.circle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.c.d;
import com.orhanobut.logger.Logger;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.WallpaperApplication;
import com.solnoza.wallpaper.adapter.CircleAdapter;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.CircleInfo;
import com.solnoza.wallpaper.bus.event.DeleteEvent;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.ToastUtils;
import com.solnoza.wallpaper.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;

public class CircleDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private static final String circleDetailKey = "CircleDetailKey";
    private static final String userSelfKey = "UserSelfKey";

    private int circleId;
    private boolean isUserSelf;

    private ProgressDialog loadingDialog;
    private CircleAdapter adapter;
    /**
     * Set only after a successful delete; finish reads it to decide whether to return a result.
     */
    private boolean deleted = false;

    public static void start(Activity activity, int circleId, boolean isUserSelf) {
        Intent intent = new Intent(activity, CircleDetailActivity.class);
        intent.putExtra(circleDetailKey, circleId);
        intent.putExtra(userSelfKey, isUserSelf);
        // The caller receives the result under request code 12351 in its onActivityResult.
        activity.startActivityForResult(intent, 12351);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void initView() {
        // A missing extra leaves circleId at -1, which is still sent to the detail request.
        circleId = getIntent().getIntExtra(circleDetailKey, -1);
        isUserSelf = getIntent().getBooleanExtra(userSelfKey, false);
        if (isUserSelf) {
            mIvDelete.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText("详情");
        adapter = new CircleAdapter(this);
        d.a(this, mRvList, adapter);
    }

    @Override
    protected void initData() {
        loadDetail();
    }


    private void loadDetail() {
        // Logged-out users are sent as user id -1 with a null token.
        int user_id = -1;
        String token = null;
        boolean isLogin = WallpaperApplication.isLogin();
        if (isLogin) {
            user_id = WallpaperApplication.getUser().getUser_id();
            token = WallpaperApplication.getUser().getToken();
        }
        showLoading();
        ApiService.uploadFriendsDetail(circleId, user_id, token, new OnRequestListener() {
            @Override
            public void onResponse(Object object) {
                // Success delivers a CircleInfo, which goes to the adapter's a() before the
                // loading view is hidden.
                CircleInfo circleInfo = (CircleInfo) object;
                Logger.e(circleInfo.toString());
                adapter.a(circleInfo);
                hideLoading();
            }

            @Override
            public void onFailure(String error, int errorCode) {
                Logger.b(error, new Object[0]);
                showNetError(new EmptyLayout.RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry runs initData again, i.e. loadDetail with the current login state.
                        initData();
                    }
                });
            }
        });
    }


    /**
     * 显示删除提示对话框
     */
    private void showDeleteDialog() {
        DialogHelper.createDeleteDialog(CircleDetailActivity.this, new com.flyco.dialog.b.a() {
            @Override
            public void onBtnClick() {
                // Kept in a field so onDestroy can dismiss it if the screen closes while the
                // request is pending.
                loadingDialog = DialogHelper.createLoadingDialog(CircleDetailActivity.this, "删除中...");

                // Reads the logged-in user directly, so this path assumes a user is logged in; the
                // icon that leads here is shown only when isUserSelf is true.
                ApiService.uploadDeleteInfo(circleId, WallpaperApplication.getUser().getUser_id(), WallpaperApplication.getUser().getToken(), new OnRequestListener() {
                    @Override
                    public void onResponse(Object object) {
                        String result = (String) object;
                        // Must be set before the finish call below, because finish reads it to
                        // attach the result.
                        deleted = true;
                        loadingDialog.dismiss();
                        EventBus.getDefault().d(new DeleteEvent());
                        finish();
                        ToastUtils.showToast("删除成功");
                    }

                    @Override
                    public void onFailure(String error, int errorCode) {
                        // Shows a toast built from the error code, then closes the loading dialog;
                        // the screen stays open.
                        ToastUtils.showToast(errorCode);
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still open from outliving its activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Without a delete no result is set, so the caller sees the platform default
        // RESULT_CANCELED.
        if (deleted) {
            Intent intent = new Intent();
            intent.putExtra(circleDetailKey, circleId);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                showDeleteDialog();
                break;
        }
    }
}
