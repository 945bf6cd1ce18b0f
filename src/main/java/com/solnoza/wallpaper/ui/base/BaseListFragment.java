/*
 * Fragment base for paged list screens: it stays registered with EventBus from onCreate to
 * onDestroy, sets the page size in onCreate, and in initView sets the prefetch distance and the
 * scroll-driven title fade. Unlike BaseListActivity, its onCreate calls neither setupContent nor
 * initData. FragmentPageLoadCallback carries a load type through one request and, on success or
 * failure, updates dataList, the end flag and the loading state of the inherited list.
 */
package com.solnoza.wallpaper.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jiujie.base.fragment.BaseListSimpleFragment;
import com.jiujie.base.util.UIHelper;
import com.solnoza.umenglibrary.UmengHelper;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventMessage;
import com.solnoza.wallpaper.httpnew.HttpCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseListFragment<T, V> extends BaseListSimpleFragment<T, V> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when one subscriber is registered twice, so the call is guarded, as the
        // unregister in onDestroy is.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Ten rows of grid cells per page: 2 columns give 20, and FragmentPageLoadCallback
        // compares each page's count with it.
        size = getRecycleViewGridNum() * 10;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    protected boolean isEndFromSize() {
        // True makes the end depend on a page being shorter than size, not on an empty page.
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // type 0 is a plain list; grids prefetch two rows
        if (getRecycleViewType() == 0) {
            recyclerViewUtil.setAdvanceSize(2);
        } else {
            // Two rows ahead: with 4 columns this prefetches 8 items.
            recyclerViewUtil.setAdvanceSize(getRecycleViewGridNum() * 2);
        }

        // The fade is wired only for a shown title that overlaps the content; otherwise the title
        // keeps its own colours.
        if (isTitleContentOverLap() && isShowTitle()) {
            final View titleView = mTitle.getTitleView();
            final View bottomLine = titleView.findViewById(R.id.title_bottom_line);
            if (bottomLine != null) {
                bottomLine.setVisibility(View.GONE);
            }
            // Background per scroll level, index 0 transparent; the level is clamped to this
            // array's last index.
            final int[] gradientColors = new int[]{
                    0x00000000,
                    Color.parseColor(""),
                    Color.parseColor(""),
                    Color.parseColor(""),
                    Color.parseColor(""),
                    Color.parseColor(""),
                    Color.parseColor(""),
                    Color.parseColor(""),
                    Color.parseColor(""),
                    Color.parseColor(""),
                    Color.parseColor("")};

            // Text colour per level, read with the same index, so it must hold at least as many
            // entries as gradientColors.
            final int[] titleColors = new int[]{
                    0xffffffff,
                    ContextCompat.getColor(mActivity, R.color.white8),
                    ContextCompat.getColor(mActivity, R.color.white6),
                    ContextCompat.getColor(mActivity, R.color.white4),
                    ContextCompat.getColor(mActivity, R.color.black1),
                    ContextCompat.getColor(mActivity, R.color.black2),
                    ContextCompat.getColor(mActivity, R.color.black3),
                    ContextCompat.getColor(mActivity, R.color.black4),
                    ContextCompat.getColor(mActivity, R.color.black5),
                    ContextCompat.getColor(mActivity, R.color.black6),
                    ContextCompat.getColor(mActivity, R.color.black7)};

            titleView.setBackgroundColor(gradientColors[0]);
            mTitle.setTextColor(titleColors[0]);

            recyclerViewUtil.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Summed dy since attachment and the level last applied; work happens only on a
                // level change.
                int scrolledDistance = 0;
                int lastLevel = 0;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    scrolledDistance += dy;
                    // 20 px per level, sign dropped by abs: a total dy of 45 gives level 2, and
                    // 220 or more is clamped to 10.
                    int level = Math.abs(scrolledDistance) / 20;
                    if (level > gradientColors.length - 1) {
                        level = gradientColors.length - 1;
                    }
                    if (lastLevel != level) {
                        lastLevel = level;
                        mTitle.setTextColor(titleColors[lastLevel]);
                        titleView.setBackgroundColor(gradientColors[lastLevel]);
                        // Levels above 5 (120 px or more) show the bottom line and opaque icons;
                        // lower levels restore the transparent look.
                        if (lastLevel > gradientColors.length / 2) {
                            if (bottomLine != null) {
                                bottomLine.setVisibility(View.VISIBLE);
                            }

                            // A hook value of 0 keeps the current button image.
                            if (getOpaqueLeftButtonImage() > 0) {
                                mTitle.setLeftButtonImage(getOpaqueLeftButtonImage());
                            }

                            if (getOpaqueRightButtonImage() > 0) {
                                mTitle.setRightButtonImage(getOpaqueRightButtonImage());
                            }
                        } else {
                            if (bottomLine != null) {
                                bottomLine.setVisibility(View.GONE);
                            }

                            if (getTransparentLeftButtonImage() > 0) {
                                mTitle.setLeftButtonImage(getTransparentLeftButtonImage());
                            }

                            if (getTransparentRightButtonImage() > 0) {
                                mTitle.setRightButtonImage(getTransparentRightButtonImage());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Drawable ids for the title buttons in the opaque and transparent states; 0 by default, which
     * skips the swap.
     */
    public int getOpaqueLeftButtonImage() {
        return 0;
    }

    public int getTransparentLeftButtonImage() {
        return 0;
    }

    public int getOpaqueRightButtonImage() {
        return 0;
    }

    public int getTransparentRightButtonImage() {
        return 0;
    }

    /**
     * Starts or stops the refresh spinner; does nothing while recyclerViewUtil is null.
     */
    public void setListRefreshing(boolean isLoad) {
        if (recyclerViewUtil != null) {
            recyclerViewUtil.setRefreshing(isLoad);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the inherited handling, every result also goes to UmengHelper.
        UmengHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    // loadType: 0 first load, 1 pull-to-refresh, 2 next page
    public class FragmentPageLoadCallback extends HttpCallback<T> {
        /**
         * Fixed for the callback's life; values other than 0, 1 and 2 append on success and are
         * ignored on failure.
         */
        private final int loadType;

        public FragmentPageLoadCallback(int loadType) {
            this.loadType = loadType;
            // The constructor itself signals the load start, so build one per request; only the
            // first load may use the cache.
            setLoadDataStart(loadType);
            setCanReadCache(loadType == 0);
        }

        @Override
        public void onSucceed(T retruen) {
            // First load and refresh replace the items, next page appends; items are cleared only
            // once a response has arrived.
            if (loadType == 0 || loadType == 1) {
                dataList.clear();
            }

            // A null result from analysisData ends the list without adding items.
            List<V> list = analysisData(retruen);

            if (list != null) {
                dataList.addAll(list);
                if (isEndFromSize()) {
                    // With size 20, a page of 20 keeps paging and a page of 7 ends the list.
                    setEnd(list.size() >= size ? false : true);
                } else {
                    setEnd(list.size() >= 1 ? false : true);
                }
            } else {
                setEnd(true);
            }
            // Called on every success path, after items and the end flag are updated.
            setLoadDataEnd(loadType);
        }

        @Override
        public void onFail(String messege) {
            if (loadType == 0) {
                // The failure view appears only when nothing is shown; otherwise the existing
                // items stay and loading ends.
                if (dataList.size() == 0) {
                    setLoadingFail();
                } else {
                    setLoadingEnd();
                }
            } else if (loadType == 2) {
                // Steps page back by one, marks the footer as failed, redraws and ends the load.
                page--;
                recyclerViewUtil.setReadFail();
                notifyDataSetChanged();
                setLoadDataEnd(loadType);
            } else if (loadType == 1) {
                // Stops the refresh spinner and shows the message; the current items stay.
                setListRefreshing(false);
                recyclerViewUtil.setRefreshing(false);
                UIHelper.showToastShort(mActivity, messege);
            }
        }
    }

}
