/*
 * Shows a paged feed of featured wallpapers with pull-to-refresh. loadChoiceHead fetches the
 * opening batch, replaces the adapter contents, appends an inline banner item when AdToggleHelper
 * returns one, and reads the total page count from onExtraInfo. Each time the adapter asks for
 * more, loadChoices fetches page `page` and appends it, and appendWallpapers advances the counter
 * until it reaches totalPages. Two scroll listeners report idle state and scroll direction to the
 * hosting MainActivity and keep the running scroll distance that the home tab fragment reads.
 */
package com.solnoza.wallpaper.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import butterknife.BindView;

import com.dl7.recycler.c.d;
import com.dl7.recycler.d.e;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.GridAdapterWrapper;
import com.solnoza.wallpaper.adapter.HomeWallpaperAdapter;
import com.solnoza.wallpaper.adapter.item.HomeItemData;
import com.solnoza.wallpaper.adapter.item.HomeMultiItem;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.BannerInfo;
import com.solnoza.wallpaper.api.bean.BestChoiceInfo;
import com.solnoza.wallpaper.api.bean.InsideBannerInfo;
import com.solnoza.wallpaper.api.bean.WallpaperInfo;
import com.solnoza.wallpaper.ui.MainActivity;
import com.solnoza.wallpaper.ui.base.BaseFragment;
import com.solnoza.wallpaper.utils.AdToggleHelper;
import com.solnoza.wallpaper.utils.SwipeRefreshHelper;
import com.solnoza.wallpaper.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/*********
 * 首页-最棒的精选片段
 ***********************/

public class GreatestFragment extends BaseFragment {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_wallpaper_list)
    RecyclerView mRvWallpaperList;

    private HomeWallpaperAdapter adapter;
    /**
     * The next page for getChoice. It starts at 2 and is reset to 2 on every head load, because
     * loadChoiceHead fills the list before any paging happens.
     */
    private int page = 2;
    /**
     * Parsed from the head response's extra info and compared against page, both here and in
     * appendWallpapers.
     */
    private float totalPages;
    /**
     * The dy accumulated since the last direction report; it goes back to 0 each time a report is
     * sent.
     */
    private int scrollOffset = 0; //滚动的距离偏移量
    private int touchSlop; //手指滑动识别间距
    private MainActivity mainActivity;

    /**
     * The net vertical scroll since the last resetScroll. It goes up when scrolling down and down
     * when scrolling up.
     */
    private int totalScroll = 0; //滚动的总距离

    private TabHomeFragmentNew homeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper_list;
    }

    @Override
    protected void initView() {
        adapter = new HomeWallpaperAdapter(mContext, false);
        GridAdapterWrapper adapterWrapper = new GridAdapterWrapper(adapter);
        d.a(mContext, mRvWallpaperList, adapterWrapper, 3);
        adapter.setLoadMoreListener(new e() {
            @Override
            public void a() {
                loadChoices();
            }
        });

        SwipeRefreshHelper.init(mSwipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChoiceHead(true);
            }
        });

        // mainActivity is assigned later within initView, and scroll callbacks only arrive after
        // initView returns.
        mRvWallpaperList.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mainActivity.onScrollIdle();
                }
            }
        });

        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mainActivity = (MainActivity) getActivity();
        homeFragment= mainActivity.getTabHomeFragment();

        mRvWallpaperList.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScroll += dy;

                // The home tab is told it has scrolled far once the net distance passes 10000
                // pixels, and told otherwise as soon as it drops back below.
                homeFragment.setScrolledFar(totalScroll > 10000);

                scrollOffset += dy;
                // Small moves in opposite directions cancel out before a report is sent. With a
                // touchSlop of 16, two dy values of 10 add to 20, which is above 16, so true is
                // reported and the offset resets. Two values of -10 report false instead.
                if (Math.abs(scrollOffset) > touchSlop) {
                    if (scrollOffset > 0) {
                        mainActivity.onScrollDirectionChanged(true);
                    } else {
                        mainActivity.onScrollDirectionChanged(false);
                    }
                    scrollOffset = 0;
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        loadChoiceHead(false);
    }

    @Override
    public void scrollToTop() {
        mRvWallpaperList.a(0);
    }

    @Override
    public int getTotalScroll() {
        return totalScroll;
    }

    @Override
    public void resetScroll() {
        totalScroll =0;
    }

    private void loadChoiceHead(final boolean isRefresh) {
        // Resetting page before the request means that paging after a refresh starts from page 2
        // again, not from where the previous list stopped.
        page = 2;
        ApiService.getChoiceHead(new OnRequestListener<BestChoiceInfo>() {
            @Override
            public void onResponse(BestChoiceInfo body) {
                // isLoadMore is false, so the head batch replaces the adapter contents and leaves
                // page untouched.
                appendWallpapers(body.getWallPaper(), false);

                // 增加内联广告
                InsideBannerInfo info = AdToggleHelper.getInsideBanner("0958042286");
                if (info != null) {
                    // The ad is added after the wallpapers, as its own item with view type 1911,
                    // and only when a banner is returned for this slot.
                    HomeMultiItem banner = new HomeMultiItem(1911, new HomeItemData(new BannerInfo(info)));
                    adapter.addItem(banner);
                }

                hideLoading();
                if (isRefresh) {
                    mSwipeRefresh.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                // A failed refresh only stops the spinner and keeps the current list. A failed
                // first load shows the error layout, whose retry runs initData again, showing
                // loading and repeating the head request.
                if (isRefresh) {
                    mSwipeRefresh.setRefreshing(false);
                } else {
                    showError(new EmptyLayout.RetryListener() {
                        @Override
                        public void onRetry() {
                            initData();
                        }
                    });
                }
            }

            @Override
            public void onExtraInfo(Object extra) {
                // The extra info is parsed as a float, so text that is not a number throws
                // NumberFormatException. Because page is 2 at this point, a total of 1 or 2 stops
                // paging right after the head.
                totalPages = Float.parseFloat(extra.toString());
                if (page >= totalPages) {
                    adapter.noMoreData();
                }
            }
        });
    }

    private void loadChoices() {
        ApiService.getChoice(page, new OnRequestListener<List<WallpaperInfo>>() {
            @Override
            public void onResponse(List<WallpaperInfo> body) {
                // The items are appended, and page is advanced or paging stopped, before
                // loadComplete ends the adapter's loading state.
                appendWallpapers(body, true);
                adapter.loadComplete();
            }

            // On failure page is not advanced, so the next load-more request asks for the same
            // page again.
            @Override
            public void onFailure(String msg, int code) {
                // 加载更多失败
                adapter.loadAbnormal();
            }
        });
    }

    /**
     * 追加精选壁纸
     */
    private void appendWallpapers(List<WallpaperInfo> wallpapers, boolean isLoadMore) {
        // Entries with an empty image URL are dropped. Each remaining entry gets the fixed pixel
        // size 340*604 and view type 1.
        List<HomeMultiItem> items = new ArrayList<>();
        for (WallpaperInfo info : wallpapers) {
            if (!TextUtils.isEmpty(info.getImageUrl())) {
                info.setPixel("340*604");
                items.add(new HomeMultiItem(1,
                        new HomeItemData(info)));
            }
        }
        if (isLoadMore) {
            adapter.addItems(items);
        } else {
            adapter.updateItems(items);
        }
        // With page 3 and totalPages 3, the appended batch is the last one: noMoreData is called
        // and page stays 3. With page 2 and totalPages 3, page becomes 3 for the next request.
        if (isLoadMore && page >= totalPages) {
            adapter.noMoreData();
        } else if (isLoadMore) {
            page++;
        }
    }
}
