/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the full-screen image
 * pager. It reads "imageList" (string list) and "index" from the intent, shows a ViewPager whose
 * pages come from getItemView(), and an optional top bar with the "(current/total)" text and a
 * delete button (shown when getDelAction() gives one). Built in code.
 */
package com.jiujie.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiujie.base.APP;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageViewPagerActivity extends BaseActivity {

    public List<String> imageList;
    public TextView mTvTitle;
    protected ViewPager mViewPager;
    private int startIndex;
    private PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(this);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // getItemView 自己把视图加入 container
                return getItemView(container, position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitleText();
            }
        });
        frame.addView(mViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        if (isShowTitleLayout()) {
            frame.addView(createTitleLayout(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    APP.getTitleHeight(), Gravity.TOP));
        }
        getBaseContentLayout().addView(frame, new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        if (startIndex > 0 && startIndex < imageList.size()) {
            mViewPager.setCurrentItem(startIndex, false);
        }
        updateTitleText();
        initData();
    }

    private View createTitleLayout() {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(0x66000000);

        mTvTitle = new TextView(this);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setGravity(Gravity.CENTER);
        bar.addView(mTvTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        View.OnClickListener delAction = getDelAction();
        if (delAction != null) {
            ImageView del = new ImageView(this);
            del.setImageResource(android.R.drawable.ic_menu_delete);
            del.setScaleType(ImageView.ScaleType.CENTER);
            del.setPadding(padding, 0, padding, 0);
            del.setOnClickListener(delAction);
            bar.addView(del, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        }
        return bar;
    }

    private void updateTitleText() {
        if (mTvTitle != null) {
            mTvTitle.setText(getCount() == 0 ? "" : "(" + (getCurrentIndex() + 1) + "/" + getCount() + ")");
        }
    }

    /** 读取 intent 的 imageList 与 index */
    protected void getIntentData() {
        Intent intent = getIntent();
        imageList = intent.getStringArrayListExtra("imageList");
        startIndex = intent.getIntExtra("index", 0);
    }

    /** 第 position 页的视图；实现需自己把视图加入 container */
    protected abstract View getItemView(ViewGroup container, int position);

    /** 删除当前图片的动作，null 时不显示删除按钮 */
    protected View.OnClickListener getDelAction() {
        return null;
    }

    /** 是否显示顶部的页码栏 */
    protected boolean isShowTitleLayout() {
        return true;
    }

    /** 是否允许侧滑返回 */
    protected boolean isOpenSlideBack() {
        return true;
    }

    /** 关闭页面，withAnim 为是否带退出动画 */
    protected void finish(boolean withAnim) {
        finish();
    }

    public String getUrl(int position) {
        return imageList.get(position);
    }

    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    /** imageList 变化后刷新页面 */
    public void notifyDataSetChanged() {
        pagerAdapter.notifyDataSetChanged();
        updateTitleText();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
    }
}
