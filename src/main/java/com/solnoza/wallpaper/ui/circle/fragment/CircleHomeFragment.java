/*
 * Hosts the circle section as three swipeable tabs (newest posts, topics and followed users) over
 * a ViewPager, with a publish button in the custom title. initUI binds the views and wires the
 * publish button, then builds the fragments and the titles in matching order before attaching the
 * adapter and the tab strip. Every page switch records a statistic and hides the keyboard.
 * initData is empty, and each tab fragment requests its own data.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jiujie.base.adapter.ViewPagerFragmentTabAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.ui.base.MyBaseFragment;
import com.solnoza.wallpaper.ui.circle.activity.PostActivity;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 图吧（圈子）
 */

public class CircleHomeFragment extends MyBaseFragment {

    @BindView(R.id.tsi_tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.home_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tsi_image)
    ImageView mTitleImage;

    @Override
    public int getCustomTitleLayoutId() {
        return R.layout.title_slide_image;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {

    }

    /**
     * Users who are not logged in are sent to login, while logged-in users trigger a statistic and
     * open PostActivity with null data. The title image is then posted in a ViewChangedEvent for
     * other subscribers.
     */
    private void setupPublishButton() {
        mTitleImage.setImageResource(R.drawable.fabu);
        mTitleImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                if (!UIUtil.isLogin()) {
                    UIUtil.toLogin(mActivity);
                } else {
                    UmengStatisUtils.statisCircleHomePost();

                    //发布图吧
                    PostActivity.start(mActivity, null);
                }
            }
        });

        EventBus.getDefault().post(new EventPayloads.ViewChangedEvent(mTitleImage));

    }

    @Override
    protected void initUI() {
        // Binding must come first, because setupPublishButton and the pager code below use the
        // bound views.
        ButterKnife.bind(this, mView);

        setupPublishButton();

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();



        Fragment newestFragment = new CircleNewestFragment();//动态
        Fragment topicFragment = new CircleTopicFragment();//话题
        Fragment attentionFragment = new CircleAttentionFragment();//关注

        // The fragment list and the title list are paired by index, so page 0 is titled 动态, page 1
        // is 话题 and page 2 is 关注.
        fragments.add(newestFragment);
        fragments.add(topicFragment);
        fragments.add(attentionFragment);



        titles.add("动态");
        titles.add("话题");
        titles.add("关注");


        /*Tab*/
        ViewPagerFragmentTabAdapter mAdapter = new ViewPagerFragmentTabAdapter(getChildFragmentManager(), fragments, titles);

        mViewPager.setAdapter(mAdapter);
        // The tab strip takes its pages from the pager, so the pager's adapter is set first.
        mTabLayout.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                UmengStatisUtils.statisCircleHomeTab(position);

                //隐藏键盘
                UIHelper.hidePan(mActivity);
            }
        });

    }
}
