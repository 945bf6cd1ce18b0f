/*
 * Hosts the live wallpaper section of the home screen: a search icon in the custom title and a
 * ViewPager with three tabs (newest, popular, categories). initUI binds the views with ButterKnife
 * first, because setupSearch and the pager code use those fields. It then builds the three tab
 * fragments, hands them to HomePagerAdapter and links the SlidingTabLayout to the pager. Selecting
 * a tab logs a matching statistics event. initData is empty, and each tab fragment fetches its own
 * list.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.ui.activity.SearchActivity;
import com.solnoza.wallpaper.ui.base.MyBaseFragment;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.util.ArrayList;

/**
 * 首页 视频壁纸
 */
public class LiveWallpagerFragment extends MyBaseFragment {
    @BindView(R.id.tsi_image)
    ImageView mTitleImage;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @BindView(R.id.tsi_tabLayout)
    SlidingTabLayout mTabLayout;

    /**
     * The order of this list must match titles and the indexes handled in onPageSelected.
     */
    ArrayList<Fragment> fragments;
    /**
     * Labels for tabs 0 to 2: newest, popular and categories.
     */
    String[] titles = {"最新", "热门", "分类"};

    @Override
    public int getCustomTitleLayoutId() {
        return R.layout.title_slide_image;
    }


    @Override
    protected void initUI() {
        // Binding must run first, because the @BindView fields are null until it does.
        ButterKnife.bind(this, mView);
        setupSearch();
        fragments = new ArrayList<>();
        fragments.add(new LiveWallpagerNewFragment());
        fragments.add(new LiveWallpagerHotFragment());
        fragments.add(new LiveWallpagerCatalogFragment());

        homeViewpager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments, titles));
        mTabLayout.setViewPager(homeViewpager);
        // Keeps one page on each side of the current page alive. With three tabs, sitting on the
        // middle tab keeps both neighbours.
        homeViewpager.setOffscreenPageLimit(1);

        homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // arg0 is the index of the selected page. Indexes 0 to 2 each log their own event, and
            // any other index logs nothing.
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        UmengStatisUtils.statisVideo_Wallpaper_New();
                        break;
                    case 1:
                        UmengStatisUtils.statisVideo_Wallpaper_Hot();
                        break;
                    case 2:
                        UmengStatisUtils.statisVideo_Wallpaper_Catalog();
                        break;
                }
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    private void setupSearch() {
        mTitleImage.setImageResource(R.drawable.sysousuo);
        mTitleImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                UmengStatisUtils.statisVideo_Wallpaper_Search();
                SearchActivity.start(getContext(), 1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initData() {
    }

    /**
     * Serves a fixed list of fragments. getCount comes from the fragment list, while titles is
     * indexed by the same position, so titles needs at least as many entries as there are
     * fragments.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed whenever the adapter is
         * notified.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
}
