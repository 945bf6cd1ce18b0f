/*
 * Hosts the home screen: a tab strip over a ViewPager of four child fragments, plus a search
 * button in the custom title bar. initUI binds the views first, then wires search, builds the
 * fragment list, gives it with the titles to HomeTabAdapter and attaches the tab layout. The
 * page-change listener logs one statistics event per tab index, so its cases must follow the
 * fragment order.
 */
package com.solnoza.wallpaper.ui.home;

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
import com.solnoza.wallpaper.ui.catalog.CatalogFragment;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.util.ArrayList;

public class HomeFragment extends MyBaseFragment {

    @BindView(R.id.tsi_tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;
    /**
     * Titles are read by pager position, so each entry must line up by index with a fragment added
     * in initUI. The page count comes from the fragment list, so this array needs at least that
     * many entries.
     */
    String[] tabTitles = new String[]{"推荐","精选","专题","分类"};
    ArrayList<Fragment> fragments;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public int getCustomTitleLayoutId() {
        return R.layout.title_slide_image;
    }

    @BindView(R.id.tsi_image)
    ImageView mTitleImage;
    /**
     * Turns the title image into a search button; a click logs a stat, then opens SearchActivity
     * with 0 as its second argument. It must run after ButterKnife.bind, because mTitleImage is
     * null until then.
     */
    private void setupSearch() {
        mTitleImage.setImageResource(R.drawable.sysousuo);
        mTitleImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                UmengStatisUtils.staticsHome_sousuo();
                SearchActivity.start(getContext(),0);
            }
        });
    }

    @Override
    protected void initUI() {
        // Binding has to come first: every @BindView field used below stays null until this call.
        ButterKnife.bind(this,mView);

        setupSearch();

        fragments = new ArrayList<>();
        fragments.add(new RecommendFragment());
        fragments.add(new SelectedFragment());
        fragments.add(new SpecialFragment());
        fragments.add(new CatalogFragment());
        homeViewpager.setAdapter(new HomeTabAdapter(getChildFragmentManager(),fragments,tabTitles));
        mTabLayout.setViewPager(homeViewpager);
        // One page is kept on each side, and destroyItem does nothing, so pages that leave that
        // range stay in the fragment manager instead of being torn down.
        homeViewpager.setOffscreenPageLimit(1);

        //友盟统计
        homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 follow the fragment order built above (recommend, selected,
                // special, catalog); any other position logs nothing.
                switch (position){
                    case 0:
                        UmengStatisUtils.staticsHome_tuijian();
                        break;
                    case 1:
                        UmengStatisUtils.staticsHome_jingxuan();
                        break;
                    case 2:
                        UmengStatisUtils.staticsHome_zhuanti();
                        break;
                    case 3:
                        UmengStatisUtils.staticsHome_tab_classiyf();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * getItem returns the prebuilt instance from the list passed in rather than creating a new
     * fragment, so each position always maps to the same object.
     */
    class HomeTabAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public HomeTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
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
            //不销毁页面，保留已创建的 Fragment
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every item as changed whenever
            // notifyDataSetChanged runs.
            return POSITION_NONE;
        }
    }
}
