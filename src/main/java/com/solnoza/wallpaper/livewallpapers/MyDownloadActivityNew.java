/*
 * Hosts two download tabs, still wallpapers and live wallpapers, in a ViewPager linked to a
 * SlidingTabLayout, and adds a hidden delete bar to the base content layout. Both fragments get
 * this activity as their ValueSelectListener. onEnabledChanged shows or hides the delete bar and
 * the title's right button, and onValueChanged writes the selected count into the title. The bar
 * and title buttons act on whichever fragment the pager shows. Switching pages, pressing cancel,
 * or pressing back while the bar is visible turns edit mode off on both fragments. The subtitle
 * shows the storage path for the current tab.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.click.ValueSelectListener;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;

import java.io.File;
import java.util.ArrayList;

public class MyDownloadActivityNew extends MyBaseActivity implements ValueSelectListener {

    /**
     * The order matches the fragments list: index 0 titles the still-wallpaper page and index 1
     * the live-wallpaper page. The adapter reads titles by the same position, so adding a page
     * needs a title here too.
     */
    String[] tabTitles = { "      壁纸      ", "      动态壁纸      " };

    @BindView(R.id.my_download_tablayout)
    SlidingTabLayout myDownloadTablayout;
    @BindView(R.id.my_download_viewpager)
    ViewPager myDownloadViewpager;

    @BindView(R.id.my_download_title_tv)
    TextView myDownloadTitleTv;

    @BindView(R.id.my_download_subTitle_tv)
    TextView myDownloadSubtitleTv;
    /**
     * These are kept as fields so the page listener, back handler and delete-bar buttons can reach
     * both pages directly instead of going through the adapter.
     */
    private LocalWallpagerDownloadFragment wallpaperFragment;
    private LocalLiveWallpagerDownloadFragment liveWallpaperFragment;
    ArrayList<Fragment> fragments;

    /**
     * Its visibility is the activity's only record of whether edit mode is on, and onBackPressed
     * reads it.
     */
    private View deleteLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyDownloadActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download_new;
    }

    @Override
    protected void setupContent() {
        // Binding must come first, because every bound view used below is null until it runs.
        ButterKnife.bind(this);
        // This assigns deleteLayout before the fragments receive this activity as their listener,
        // so their callbacks find it set.
        this.getBaseContentLayout().addView(createDeleteLayout());
        // The text matches tab 0 because onPageSelected is not called for the page shown first.
        myDownloadSubtitleTv.setText(File.separator + "Download" + File.separator + "wallpaperfairy" + File.separator + "downloadPic" + File.separator);
        fragments = new ArrayList<>();
        wallpaperFragment = new LocalWallpagerDownloadFragment();
        liveWallpaperFragment = new LocalLiveWallpagerDownloadFragment();
        wallpaperFragment.setSelectionListener(this);
        liveWallpaperFragment.setSelectionListener(this);
        fragments.add(wallpaperFragment);
        fragments.add(liveWallpaperFragment);

        // Any page change first drops edit mode on both fragments, then swaps the label and path
        // for the new tab. Only positions 0 and 1 exist, so the switch covers every page.
        myDownloadViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                wallpaperFragment.setEditMode(false);
                liveWallpaperFragment.setEditMode(false);
                switch (position) {
                    case 0:
                        myDownloadTitleTv.setText("图片存储路径");
                        myDownloadSubtitleTv.setText(File.separator + "Download" + File.separator + "wallpaperfairy" + File.separator + "downloadPic" + File.separator);
                        break;

                    case 1:
                        myDownloadTitleTv.setText("动态壁纸存储路径");
                        myDownloadSubtitleTv.setText(File.separator + "Download" + File.separator + "wallpaperfairy" + File.separator + "liveWallpaper" + File.separator);
                        break;
                }
            }
        });
        mTitle.setTitleText("我的下载");
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);

        // The adapter shares the same fragments list and titles array, so the two must stay the
        // same length.
        myDownloadViewpager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        myDownloadTablayout.setViewPager(myDownloadViewpager);
        myDownloadViewpager.setOffscreenPageLimit(1);
    }

    /**
     * Serves the pre-built fragments from the list by position instead of creating new ones in
     * getItem.
     */
    class DownloadPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> pages = new ArrayList<>();
        private String[] titles;

        public DownloadPagerAdapter(FragmentManager fm, ArrayList<Fragment> pages, String[] titles) {
            super(fm);
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        /**
         * This is left empty so the base implementation is not called, and a page that leaves the
         * offscreen window is never detached and keeps its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
         * is called.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        // While the bar shows, back only leaves edit mode. The activity finishes on a later back
        // press, once onEnabledChanged has hidden the bar.
        if (deleteLayout.getVisibility() == View.VISIBLE) {
            wallpaperFragment.setEditMode(false);
            liveWallpaperFragment.setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    private View createDeleteLayout() {
        deleteLayout = getLayoutInflater().inflate(R.layout.layout_del, null);
        deleteLayout.findViewById(R.id.ld_btn_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View view) {
                wallpaperFragment.setEditMode(false);
                liveWallpaperFragment.setEditMode(false);
            }
        });
        deleteLayout.findViewById(R.id.ld_btn_del).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View view) {
                // Deletion targets only the visible page: index 0 is the wallpaper fragment and
                // anything else is the live-wallpaper one.
                if (myDownloadViewpager.getCurrentItem() == 0) {
                    wallpaperFragment.deleteSelected();
                } else {
                    liveWallpaperFragment.deleteSelected();
                }
            }
        });
        deleteLayout.setVisibility(View.GONE);
        return deleteLayout;
    }

    /**
     * When enabled, the bar appears and the title gets a right button whose click calls
     * enterEditMode on the visible fragment. When disabled, the bar hides, the button text is
     * cleared and the plain title returns.
     */
    @Override
    public void onEnabledChanged(boolean enabled) {
        if (enabled) {
            deleteLayout.setVisibility(View.VISIBLE);
            mTitle.setRightTextButtonText("全选");
            mTitle.setRightTextButtonClick(new DebouncedClickListener() {
                @Override
                public void onClick1(View view) {
                    if (myDownloadViewpager.getCurrentItem() == 0) {
                        wallpaperFragment.enterEditMode();
                    } else {
                        liveWallpaperFragment.enterEditMode();
                    }

                }
            });
        } else {
            deleteLayout.setVisibility(View.GONE);
            mTitle.setRightTextButtonText(null);
            mTitle.setTitleText("我的下载");
        }
    }

    @Override
    public void onValueChanged(int count) {
        // For example, a count of 3 on tab 0 gives 已选择3张图片, while tab 1 uses the live-wallpaper
        // noun. A count of zero or less restores the plain title.
        if (count > 0) {
            if (myDownloadViewpager.getCurrentItem() == 0) {
                mTitle.setTitleText("已选择" +count+"张图片");
            }else{
                mTitle.setTitleText("已选择" +count+"张动态壁纸");
            }
        } else {
            mTitle.setTitleText("我的下载");
        }
    }
}
