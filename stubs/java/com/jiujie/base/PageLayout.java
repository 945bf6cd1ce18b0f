/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the page frame shared by
 * BaseActivity and BaseFragment, built in code. It holds the title bar (optional, over the content
 * when the title overlaps it), the base content layout (a vertical LinearLayout with the page
 * layout in it), a loading layer, a load-failed layer whose tap retries, and an optional tag layer
 * over the content (shown on demand).
 */
package com.jiujie.base;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PageLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAIL = 2;

    private final ViewGroup root;
    private final Title title;
    private final LinearLayout contentLayout;
    private final View loadingView;
    private final View failView;
    private View tagView;

    /**
     * @param showTitle           是否显示标题栏
     * @param customTitleLayoutId 自定义标题布局，0 为默认标题栏
     * @param titleOverlap        标题栏是否覆盖在内容之上
     * @param layoutId            页面布局，0 为无（内容由调用方加入 getContentLayout()）
     * @param loadingLayoutId     加载中布局，0 为默认的进度圈
     * @param tagLayoutId         浮层布局，0 为无
     * @param retry               加载失败后点击重试时执行
     */
    public PageLayout(Activity activity, boolean showTitle, int customTitleLayoutId, boolean titleOverlap,
                      int layoutId, int loadingLayoutId, int tagLayoutId, final Runnable retry) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        FrameLayout body = new FrameLayout(activity);

        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        body.addView(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (layoutId != 0) {
            View page = inflater.inflate(layoutId, contentLayout, false);
            contentLayout.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        if (loadingLayoutId != 0) {
            loadingView = inflater.inflate(loadingLayoutId, body, false);
        } else {
            FrameLayout defaultLoading = new FrameLayout(activity);
            defaultLoading.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = defaultLoading;
        }
        loadingView.setVisibility(View.GONE);
        body.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        TextView fail = new TextView(activity);
        fail.setText("加载失败，点击重试");
        fail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        fail.setTextColor(Color.parseColor("#999999"));
        fail.setGravity(Gravity.CENTER);
        fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retry != null) {
                    retry.run();
                }
            }
        });
        failView = fail;
        failView.setVisibility(View.GONE);
        body.addView(failView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        if (tagLayoutId != 0) {
            tagView = inflater.inflate(tagLayoutId, body, false);
            tagView.setVisibility(View.GONE);
            body.addView(tagView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        if (showTitle && titleOverlap) {
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            title = createTitle(activity, inflater, frame, customTitleLayoutId);
            View titleView = title.getTitleView();
            frame.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    titleHeight(titleView), Gravity.TOP));
            root = frame;
        } else if (showTitle) {
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            title = createTitle(activity, inflater, column, customTitleLayoutId);
            View titleView = title.getTitleView();
            column.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    titleHeight(titleView)));
            column.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            root = column;
        } else {
            // 不显示标题栏时仍给出标题对象，它不在界面上
            title = new Title(activity);
            root = body;
        }
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static Title createTitle(Activity activity, LayoutInflater inflater, ViewGroup parent, int customTitleLayoutId) {
        if (customTitleLayoutId != 0) {
            return new Title(activity, inflater.inflate(customTitleLayoutId, parent, false));
        }
        return new Title(activity);
    }

    private static int titleHeight(View titleView) {
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        if (lp != null && (lp.height > 0 || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            return lp.height;
        }
        return APP.getTitleHeight();
    }

    public View getRoot() {
        return root;
    }

    public Title getTitle() {
        return title;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public void setState(int state) {
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        failView.setVisibility(state == STATE_FAIL ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(state == STATE_NORMAL ? View.VISIBLE : View.INVISIBLE);
    }

    public void showTagLayout(boolean show) {
        if (tagView != null) {
            tagView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
