/*
 * Shows the full comment list for one topic id. start() puts the id into the intent and plays a
 * slide-up entry animation. initView reads the id back, sets the title and hands the list view and
 * a new CommentAdapter to d.a. initData then makes a single request for up to 20 comments through
 * CyanHelper: on success it gives them to the adapter, and on failure it shows a toast. finish is
 * overridden, so every way out of the screen plays the matching slide-down exit.
 */
package com.solnoza.wallpaper.ui.detail.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.c.d;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.CommentAdapter;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.utils.CyanHelper;

/***************
 * 全部评论
 *********************/
public class WallpaperCommentActivity extends BaseActivity {
    private static final String COMMENT_KEY = "CommentKey";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_comment_list)
    RecyclerView mRvCommentList;

    private long topicId;
    private CommentAdapter commentAdapter;

    /**
     * The context is cast to Activity only after startActivity, so a non-Activity context starts
     * the screen and then throws ClassCastException.
     */
    public static void start(Context context, long commentId) {
        Intent intent = new Intent(context, WallpaperCommentActivity.class);
        intent.putExtra(COMMENT_KEY, commentId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.slide_bottom_entry, R.anim.hold);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper_comment;
    }

    @Override
    protected void initView() {
        // If the extra is missing, topicId stays -1, and that value is still sent to CyanHelper.
        topicId = getIntent().getLongExtra(COMMENT_KEY, -1);
        mTvTitle.setText("全部评论");
        commentAdapter = new CommentAdapter(this);
        d.a(this, mRvCommentList, true, commentAdapter);
    }

    @Override
    protected void initData() {
        loadComments();
    }

    private void loadComments() {
        // A single request with a count of 20 and no paging, so the list never grows beyond what
        // this one call returns.
        CyanHelper.getTopicComments(this, topicId, 20, new CyanRequestListener<TopicCommentsResp>() {
            @Override
            public void onRequestFailed(CyanException e) {
                Toast.makeText(WallpaperCommentActivity.this, "评论加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSucceeded(TopicCommentsResp topicCommentsResp) {
                commentAdapter.updateItems(topicCommentsResp.comments);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This is called after super.finish, and both the back button and system finishes come
        // through here, so every exit gets the hold and slide-down pair.
        overridePendingTransition(R.anim.hold, R.anim.slide_bottom_exit);
    }
}
