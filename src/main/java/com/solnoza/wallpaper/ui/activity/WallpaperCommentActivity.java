/*
 * Lists the comments of one wallpaper, whose id arrives as an intent extra, and lets a logged-in
 * user post a new comment. initData shows the adapter's loading state, initListener fetches all
 * comments in one request, and the result replaces the list. The post button opens a comment
 * dialog that is created once and reused. Its send action dismisses the dialog and calls
 * postComment, which rejects blank text, shows the waiting dialog and, on success, reloads the
 * whole list from the server. Dismissing the dialog hides the soft keyboard after a short delay.
 */
package com.solnoza.wallpaper.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.WallpaperCommentAdapter;
import com.solnoza.wallpaper.adapter.item.WallpaperCommentItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.SplshpictureInfo;
import com.solnoza.wallpaper.http.bean.WallpaperCommentInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.SystemUtils;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片评论列表界面
 */
public class WallpaperCommentActivity extends BaseActivity {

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
    @BindView(R.id.wallpaer_comment_recycleview)
    RecyclerView wallpaerCommentRecycleview;
    @BindView(R.id.wallpaer_comment_postbtn)
    TextView wallpaerCommentPostbtn;
    WallpaperCommentAdapter adapter;
    /**
     * Read once in initView; every load and every post uses it.
     */
    String wallpaperId;
    /**
     * Created on the first post-button tap by a logged-in user and reused afterwards, so its
     * listeners are attached only once.
     */
    Dialog commentDialog;

    /**
     * 打开评论列表界面
     *
     * @param context 上下文
     * @param wallpaperId 图片id
     */
    public static void start(Context context, String wallpaperId) {
        Intent intent = new Intent(context, WallpaperCommentActivity.class);
        intent.putExtra("wallpaperId", wallpaperId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_comment;
    }

    @Override
    public void initView() {
        wallpaperId = getIntent().getStringExtra("wallpaperId");
        adapter = new WallpaperCommentAdapter(this);
    }

    @Override
    public void initData() {
        titlelayoutTitle.setText("评论详情");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        wallpaerCommentRecycleview.setLayoutManager(new LinearLayoutManager(this));
        wallpaerCommentRecycleview.setAdapter(adapter);
        // Sets the text shown when the list is empty, then shows the loading state while the first
        // request runs.
        adapter.getEmptyView().getText().setText("小主，暂时还没有评论哦，赶快评论吧");
        adapter.showLoading();
    }

    @Override
    public void initListener() {
        loadComments(wallpaperId);
    }

    @OnClick({R.id.titlelayout_back, R.id.wallpaer_comment_postbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.wallpaer_comment_postbtn:
                showCommentDialog();
                break;
        }
    }

    private void loadComments(String wallpaperId) {
        // There is no paging: a single request returns the whole list.
        WallpaperApi.getInstance().getWallpaperComments(wallpaperId, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleComments((List<WallpaperCommentInfo>) data);
            }

            public void handleComments(List<WallpaperCommentInfo> commentInfos) {
                List<WallpaperCommentItem> items = new ArrayList<>();
                // The list is iterated without a null check, and each WallpaperCommentInfo becomes
                // one item. setNewData replaces the old list, so a reload after posting does not
                // duplicate comments.
                for (int i = 0; i < commentInfos.size(); i++) {
                    items.add(new WallpaperCommentItem(commentInfos.get(i)));
                }
                adapter.setNewData(items);
                adapter.checkEmpty();
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                // On failure only checkEmpty runs, and the existing items stay.
                adapter.checkEmpty();
            }
        });
    }

    private void showCommentDialog() {
        // Without a login the dialog is never created; the user gets a toast and is sent to the
        // login screen.
        if (!UIUtil.isLogin()) {
            ToastUtil.showToastInShort("还没有登录!");
            UIUtil.toLogin(activity);
        } else {
            // Built only once, so the listeners set below are not stacked up by repeated taps.
            if (commentDialog == null) {
                commentDialog = DialogHelper.createCommentDialog(this, new DebouncedClickListener() {
                    @Override
                    public void onClick1(View v) {
                        // The dialog is dismissed before posting, which also fires the
                        // keyboard-hiding listener. The text is read from the tag of the clicked
                        // view, so that view must be an AppCompatTextView whose tag is a String.
                        commentDialog.dismiss();
                        String commentContent = (String) ((AppCompatTextView) v).getTag();
                        postComment(commentContent);
                    }
                });
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The keyboard is hidden 100 ms after dismissal. The task is posted
                        // through the button's view, so it runs on the UI thread after the dialog
                        // has gone.
                        wallpaerCommentPostbtn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtils.hideSoftInput(WallpaperCommentActivity.this);
                            }
                        },100);

                    }
                });
            }
            commentDialog.show();

        }
    }

    private void postComment(String content) {
        // Spaces are removed only for this check: "   " is rejected, while "  hi " is sent
        // unchanged. Other whitespace, such as newlines, is not removed.
        if (content.replace(" ", "").isEmpty()) {
            ToastUtil.showToastInShort("评论不能为空");
        } else {
            // Shown here and dismissed in both callbacks below.
            waitingDialog.show();
            WallpaperApi.getInstance().replyComment(wallpaperId, content, "", "", new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    handlePostSuccess((SplshpictureInfo) data);
                }

                public void handlePostSuccess(SplshpictureInfo splshpictureInfo) {
                    // The posted comment is not added locally. The whole list is fetched again, so
                    // the new comment appears only after that request returns.
                    loadComments(wallpaperId);
                    ToastUtil.showToastInShort("评论成功");
                    waitingDialog.dismiss();
                }

                @Override
                public void onFailure(int errorCode, String reason) {
                    ToastUtil.showToastInShort("评论失败:" + reason);
                    waitingDialog.dismiss();
                }


            });

        }
    }
}
